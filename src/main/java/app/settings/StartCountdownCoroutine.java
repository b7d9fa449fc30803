package app.settings;

import android.os.CountDownTimer;

import app.application.ApplicationProvider;
import app.continuation.ContinuationHandle;
import app.coroutine.SuspensionMarker;
import app.coroutine.impl.SuspendBlock;
import app.function.SuspendFunction2;
import app.lazy.VoidValue;
import app.scope.TaskScope;

import com.motorola.om.manager.controller.ScreenTimeController;

/**
 * Builds a new countdown of durationMillis with one-second ticks, stores it on the controller and
 * starts it. No state is emitted and no active time is counted here.
 */
public final class StartCountdownCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final ScreenTimeController controller;
    public final long durationMillis;

    public StartCountdownCoroutine(ScreenTimeController screenTimeController, long durationMillis, ContinuationHandle continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
        this.durationMillis = durationMillis;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new StartCountdownCoroutine(this.controller, this.durationMillis, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartCountdownCoroutine coroutine = (StartCountdownCoroutine) create((TaskScope) scope, (ContinuationHandle) continuation);
        VoidValue unit = VoidValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspensionMarker suspended = SuspensionMarker.COROUTINE_SUSPENDED;
        ApplicationProvider.throwIfFailed(result);
        ScreenTimeController screenTimeController = this.controller;
        screenTimeController.getClass();
        // The new timer writes remaining time back to this controller on each tick and calls
        // onTimerFinished(true) when it ends.
        screenTimeController.countDownTimer = new RemainingTimeTimer(this.durationMillis, screenTimeController);
        CountDownTimer countDownTimer = screenTimeController.countDownTimer;
        // The field is read back before starting, so start() is called on whatever the field holds
        // at that point.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        return VoidValue.INSTANCE;
    }
}
