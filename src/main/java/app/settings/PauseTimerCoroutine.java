/*
 * Coroutine body that pauses the screen-time timer. It emits a TimerState.Paused holding the
 * controller's current remainingMillis and then calls incrementActiveTime on the controller.
 * invoke casts its first argument to CoroutineScope, builds a copy through create, runs
 * invokeSuspend once and returns Unit.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.motorola.om.manager.controller.ScreenTimeController;
import com.motorola.om.manager.controller.model.TimerState;

public final class PauseTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenTimeController controller;

    public PauseTimerCoroutine(ScreenTimeController screenTimeController, Continuation continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PauseTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PauseTimerCoroutine coroutine = (PauseTimerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ScreenTimeController screenTimeController = this.controller;
        // remainingMillis is read at emit time, so the paused state holds the last value written
        // to it, such as by RemainingTimeTimer.onTick.
        screenTimeController.state.emit(new TimerState.Paused(screenTimeController.remainingMillis), this);
        screenTimeController.incrementActiveTime();
        return Unit.INSTANCE;
    }
}
