/*
 * Gives a concrete, final subclass of Kotlin reflection's ClassConstructorDescriptorImpl that adds
 * no behaviour of its own.
 */
package app.dispatch2;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Descriptor of a class's default constructor.
 */
public final class DefaultClassConstructor extends ClassConstructorDescriptorImpl {
    public DefaultClassConstructor(
            @NotNull ClassDescriptor containingClass,
            ConstructorDescriptor original,
            Annotations annotations,
            boolean isPrimary,
            CallableMemberDescriptor.Kind kind,
            @NotNull SourceElement source
    ) {
        // Forwards all six arguments unchanged, so ClassConstructorDescriptorImpl alone stores and
        // uses the containing class, primary flag and kind.
        super(containingClass, original, annotations, isPrimary, kind, source);
    }
}
