package app.settings;

import app.application.ApplicationProvider;
import app.continuation.ContinuationHandle;
import app.coroutine.SuspensionMarker;
import app.coroutine.impl.SuspendBlock;
import app.flow.ValueCollector;
import app.function.SuspendFunction2;
import app.lazy.VoidValue;
import app.timer.state.FinishedState;
import app.timer.state.IdleTimerState;

import com.motorola.om.manager.controller.ScreenTimeController;

/**
 * Returns a finished timer to idle. Any other state is left as it is, so a repeated run, or a run
 * while the timer is active, changes nothing.
 */
public final class FinishStoppedTimerCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final ScreenTimeController controller;

    public FinishStoppedTimerCoroutine(ScreenTimeController screenTimeController, ContinuationHandle continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new FinishStoppedTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // The first argument must be a ValueCollector. Any other non-null type throws
        // ClassCastException before a copy is created.
        FinishStoppedTimerCoroutine coroutine = (FinishStoppedTimerCoroutine) create((ValueCollector) collector, (ContinuationHandle) continuation);
        VoidValue unit = VoidValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspensionMarker suspended = SuspensionMarker.COROUTINE_SUSPENDED;
        ApplicationProvider.throwIfFailed(result);
        ScreenTimeController screenTimeController = this.controller;
        if (screenTimeController.state.getValue() instanceof FinishedState) {
            screenTimeController.state.emit(null, IdleTimerState.INSTANCE);
        }
        return VoidValue.INSTANCE;
    }
}
