/*
 * One Function1 class stands in for five different functions, chosen by the variant number passed
 * to the constructor. Callers must pass the argument type that the chosen variant casts to, or
 * invoke throws ClassCastException.
 */
package app.dispatch2;

import kotlin.Unit;

import app.lazy.LazyHolder;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions;
import kotlin.jvm.functions.Function1;

public final class DescriptorMapper implements Function1 {
    // Selects which of the function bodies below invoke runs.
    public final int variant;

    public DescriptorMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Variant 0 edits the renderer options in place: verbose output, every modifier,
            // annotation arguments unless empty, and no defined-in suffix; it returns Unit.
            case 0:
                DescriptorRendererOptions descriptorRendererOptions = (DescriptorRendererOptions) obj;
                descriptorRendererOptions.setWithDefinedIn(false);
                descriptorRendererOptions.setVerbose(true);
                descriptorRendererOptions.setAnnotationArgumentsRenderingPolicy(AnnotationArgumentsRenderingPolicy.UNLESS_EMPTY);
                descriptorRendererOptions.setModifiers(DescriptorRendererModifier.ALL);
                return Unit.INSTANCE;
            // Variants 1 and 2 return the descriptor unchanged, acting as identity functions that
            // only check its type.
            case 1:
                return (CallableMemberDescriptor) obj;
            case 2:
                return (CallableMemberDescriptor) obj;
            // Variant 3 runs the holder's initializer on every call and returns its result.
            case 3:
                return ((LazyHolder) obj).initializer.invoke();
            // Any other variant turns a String into a Name, leaving Name.guessByFirstCharacter to
            // pick the kind of name from its first character.
            default:
                String str = (String) obj;
                Name name = Name.guessByFirstCharacter(str);
                return name;
        }
    }
}
