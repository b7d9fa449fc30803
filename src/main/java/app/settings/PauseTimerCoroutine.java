package app.settings;

import app.application.ApplicationProvider;
import app.continuation.ContinuationHandle;
import app.coroutine.SuspensionMarker;
import app.coroutine.impl.SuspendBlock;
import app.function.SuspendFunction2;
import app.lazy.VoidValue;
import app.scope.TaskScope;

import com.motorola.om.manager.controller.ScreenTimeController;
import com.motorola.om.manager.controller.model.TimerState;

/**
 * Moves the controller to the paused state, carrying the time left, and then counts active time.
 */
public final class PauseTimerCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final ScreenTimeController controller;

    public PauseTimerCoroutine(ScreenTimeController screenTimeController, ContinuationHandle continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new PauseTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body never suspends, so the call completes and returns unit at once.
        PauseTimerCoroutine coroutine = (PauseTimerCoroutine) create((TaskScope) scope, (ContinuationHandle) continuation);
        VoidValue unit = VoidValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspensionMarker suspended = SuspensionMarker.COROUTINE_SUSPENDED;
        ApplicationProvider.throwIfFailed(result);
        ScreenTimeController screenTimeController = this.controller;
        // remainingMillis holds the value from the last one-second tick, so it can trail the real
        // time left by up to about a second.
        screenTimeController.state.emit(null, new TimerState.Paused(screenTimeController.remainingMillis));
        ScreenTimeController.incrementActiveTime(screenTimeController);
        return VoidValue.INSTANCE;
    }
}
