/*
 * Packs two callable descriptors into a Kotlin Pair, keeping argument order; anything that is not
 * a CallableDescriptor throws ClassCastException.
 */
package app.dispatch2;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class DescriptorPairFactory implements Function2 {
    @Override
    public final Object invoke(Object f, Object g) {
        CallableDescriptor f_ = (CallableDescriptor) f;
        CallableDescriptor g_ = (CallableDescriptor) g;
        return new Pair(f_, g_);
    }
}
