/*
 * Binds an overriding strategy and one descriptor into a Function1, so it can be passed wherever a
 * one-argument callback is expected.
 */
package app.dispatch2;

import kotlin.Unit;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingStrategy;
import kotlin.jvm.functions.Function1;

/**
 * Reports an inheritance conflict between the stored descriptor and each descriptor it is invoked with.
 */
public final class InheritanceConflictReporter implements Function1 {
    public final CallableMemberDescriptor descriptor;
    public final OverridingStrategy strategy;

    public InheritanceConflictReporter(OverridingStrategy strategy, CallableMemberDescriptor descriptor) {
        this.strategy = strategy;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object obj) {
        CallableMemberDescriptor foo = (CallableMemberDescriptor) obj;
        // The stored descriptor always goes first and the invoked one second; the strategy decides
        // what reporting means, and Unit is returned.
        strategy.inheritanceConflict(descriptor, foo);
        return Unit.INSTANCE;
    }
}
