package app.dispatch2;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class DescriptorPairFactory implements X2.c {
    @Override
    public final Object invoke(Object f, Object g) {
        // Both arguments must be CallableDescriptor instances, or these casts throw.
        CallableDescriptor f_ = (CallableDescriptor) f;
        CallableDescriptor g_ = (CallableDescriptor) g;
        return new K2.g_2(f_, g_);
    }
}
