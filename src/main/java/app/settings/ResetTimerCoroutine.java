/*
 * Coroutine body that puts the screen-time timer into an AddingTimeState and then calls
 * incrementActiveTime on the controller. invoke casts its first argument to CoroutineScope,
 * creates a copy bound to the continuation, runs invokeSuspend once and returns Unit without
 * looking at its result.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.timer.state.AddingTimeState;

import com.motorola.om.manager.controller.ScreenTimeController;

public final class ResetTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenTimeController controller;

    public ResetTimerCoroutine(ScreenTimeController screenTimeController, Continuation continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetTimerCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetTimerCoroutine coroutine = (ResetTimerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here, so no state is emitted and no active time
        // is added.
        ResultKt.throwOnFailure(result);
        ScreenTimeController screenTimeController = this.controller;
        screenTimeController.state.emit(new AddingTimeState(), this);
        screenTimeController.incrementActiveTime();
        return Unit.INSTANCE;
    }
}
