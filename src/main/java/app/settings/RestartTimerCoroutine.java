/*
 * Coroutine body that restarts the screen-time timer. It emits a ResumedState built from the
 * controller's current remainingMillis and then calls incrementActiveTime, the same steps
 * ResumeTimerCoroutine takes. invoke casts its first argument to CoroutineScope, builds a copy
 * with create, runs invokeSuspend once and returns Unit.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.timer.state.ResumedState;

import com.motorola.om.manager.controller.ScreenTimeController;

public final class RestartTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenTimeController controller;

    public RestartTimerCoroutine(ScreenTimeController screenTimeController, Continuation continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RestartTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RestartTimerCoroutine coroutine = (RestartTimerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ScreenTimeController screenTimeController = this.controller;
        // The new state takes the time left as it stands at this moment.
        screenTimeController.state.emit(new ResumedState(screenTimeController.remainingMillis), this);
        screenTimeController.incrementActiveTime();
        return Unit.INSTANCE;
    }
}
