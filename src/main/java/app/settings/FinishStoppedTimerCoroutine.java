/*
 * Coroutine body that returns the screen-time timer to idle after it has finished. invoke uses
 * create to make a fresh copy bound to the given continuation, then runs invokeSuspend on it once.
 * invokeSuspend checks the controller's current state and emits IdleTimerState.ACTIVE only when
 * that state is a FinishedState.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.timer.state.FinishedState;
import app.timer.state.IdleTimerState;

import com.motorola.om.manager.controller.ScreenTimeController;

public final class FinishStoppedTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenTimeController controller;

    public FinishStoppedTimerCoroutine(ScreenTimeController screenTimeController, Continuation continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FinishStoppedTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // The first argument must be a FlowCollector. Any other non-null type throws
        // ClassCastException before a copy is created.
        FinishStoppedTimerCoroutine coroutine = (FinishStoppedTimerCoroutine) create((FlowCollector) collector, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke returns Unit whatever invokeSuspend returns, including the suspension marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumption result carries a failure, before any state is read or
        // emitted.
        ResultKt.throwOnFailure(result);
        ScreenTimeController screenTimeController = this.controller;
        // Any state other than FinishedState is left unchanged, and nothing is emitted.
        if (screenTimeController.state.getValue() instanceof FinishedState) {
            screenTimeController.state.emit(IdleTimerState.ACTIVE, this);
        }
        return Unit.INSTANCE;
    }
}
