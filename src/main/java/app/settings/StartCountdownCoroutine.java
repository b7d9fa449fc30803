/*
 * Coroutine body that starts the screen-time countdown. It builds a RemainingTimeTimer for
 * durationMillis around the controller, stores the timer in the controller's countDownTimer field
 * and starts it. From then on the timer's ticks keep the controller's remainingMillis current, and
 * its end calls onTimerFinished. invoke creates a copy through create, which keeps both the
 * controller and the duration, then runs invokeSuspend once.
 */
package app.settings;

import android.os.CountDownTimer;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.motorola.om.manager.controller.ScreenTimeController;

public final class StartCountdownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenTimeController controller;
    public final long durationMillis;

    public StartCountdownCoroutine(ScreenTimeController screenTimeController, long durationMillis, Continuation continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
        this.durationMillis = durationMillis;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartCountdownCoroutine(this.controller, this.durationMillis, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartCountdownCoroutine coroutine = (StartCountdownCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ScreenTimeController screenTimeController = this.controller;
        // Throws NullPointerException here if the controller is null, before any timer is built.
        screenTimeController.getClass();
        // Replaces the controller's countDownTimer reference with the new timer.
        screenTimeController.countDownTimer = new RemainingTimeTimer(this.durationMillis, screenTimeController);
        // The timer is read back from the controller's field before start is called on it.
        CountDownTimer countDownTimer = screenTimeController.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        return Unit.INSTANCE;
    }
}
