package app.settings;

import app.application.ApplicationProvider;
import app.continuation.ContinuationHandle;
import app.coroutine.SuspensionMarker;
import app.coroutine.impl.SuspendBlock;
import app.function.SuspendFunction2;
import app.lazy.VoidValue;
import app.scope.TaskScope;
import app.timer.state.AddingTimeState;

import com.motorola.om.manager.controller.ScreenTimeController;

/**
 * Switches the controller to the adding-time state and counts active time. Unlike pause and
 * resume, this state carries no remaining time.
 */
public final class ResetTimerCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final ScreenTimeController controller;

    public ResetTimerCoroutine(ScreenTimeController screenTimeController, ContinuationHandle continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new ResetTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body never suspends, so its result is dropped and unit is returned at once.
        ResetTimerCoroutine coroutine = (ResetTimerCoroutine) create((TaskScope) scope, (ContinuationHandle) continuation);
        VoidValue unit = VoidValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspensionMarker suspended = SuspensionMarker.COROUTINE_SUSPENDED;
        ApplicationProvider.throwIfFailed(result);
        ScreenTimeController screenTimeController = this.controller;
        // The state is emitted before active time is counted, the same order used by the other
        // timer coroutines.
        screenTimeController.state.emit(null, new AddingTimeState());
        ScreenTimeController.incrementActiveTime(screenTimeController);
        return VoidValue.INSTANCE;
    }
}
