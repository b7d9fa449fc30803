package app.settings;

import app.application.ApplicationProvider;
import app.continuation.ContinuationHandle;
import app.coroutine.SuspensionMarker;
import app.coroutine.impl.SuspendBlock;
import app.function.SuspendFunction2;
import app.lazy.VoidValue;
import app.scope.TaskScope;
import app.timer.state.ResumedState;

import com.motorola.om.manager.controller.ScreenTimeController;

/**
 * Emits the same resumed state as the resume coroutine, built from the remaining time last written
 * by the countdown, and then counts active time.
 */
public final class RestartTimerCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final ScreenTimeController controller;

    public RestartTimerCoroutine(ScreenTimeController screenTimeController, ContinuationHandle continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new RestartTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh copy is bound to the continuation and run straight through. Its result is
        // dropped and unit is returned.
        RestartTimerCoroutine coroutine = (RestartTimerCoroutine) create((TaskScope) scope, (ContinuationHandle) continuation);
        VoidValue unit = VoidValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspensionMarker suspended = SuspensionMarker.COROUTINE_SUSPENDED;
        ApplicationProvider.throwIfFailed(result);
        ScreenTimeController screenTimeController = this.controller;
        screenTimeController.state.emit(null, new ResumedState(screenTimeController.remainingMillis));
        ScreenTimeController.incrementActiveTime(screenTimeController);
        return VoidValue.INSTANCE;
    }
}
