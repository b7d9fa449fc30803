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
 * Moves the controller to the resumed state, using the remaining time last written by the
 * countdown ticks, and then counts active time.
 */
public final class ResumeTimerCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final ScreenTimeController controller;

    public ResumeTimerCoroutine(ScreenTimeController screenTimeController, ContinuationHandle continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new ResumeTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body on a fresh copy bound to the given continuation. The body never suspends,
        // so unit is returned directly.
        ResumeTimerCoroutine coroutine = (ResumeTimerCoroutine) create((TaskScope) scope, (ContinuationHandle) continuation);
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
