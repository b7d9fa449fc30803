/*
 * Coroutine body that calls startSpace on the manager with the captured space and time in
 * milliseconds, passing true as the third argument. create copies both captured values into a new
 * instance for the given continuation. invoke runs the body at once without suspending and returns
 * Unit.
 */
package app.space;

import com.motorola.om.domain.model.Space;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SpaceStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Space $space;
    public final long $timeMs;
    public final SpaceManagerState this$0;

    public SpaceStartCoroutine(SpaceManagerState spaceManagerState, Space space, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = spaceManagerState;
        this.$space = space;
        this.$timeMs = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpaceStartCoroutine(this.this$0, this.$space, this.$timeMs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SpaceStartCoroutine coroutine = (SpaceStartCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // startSpace runs on whatever thread the launching scope dispatches to. Any exception it
        // throws passes out of invokeSuspend to that scope, and Unit is returned only when it
        // completes normally.
        this.this$0.startSpace(this.$space, this.$timeMs, true);
        return Unit.INSTANCE;
    }
}
