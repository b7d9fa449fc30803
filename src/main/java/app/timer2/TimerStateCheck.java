/*
 * Coroutine body that reads the view model's remaining time in milliseconds and sets its state
 * flow to a phase. It sets finished when no time is left and running otherwise. Like the other
 * suspend lambdas here, each invoke makes a fresh instance bound to the same view model, which
 * completes without suspending.
 */
package app.timer2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TimerStateCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimerViewModel state;

    public TimerStateCheck(TimerViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.state = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TimerStateCheck(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TimerStateCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TimerViewModel viewModel = this.state;
        long remainingTime = TimerViewModel.toTimerWrapper(viewModel).getMillis();
        MutableStateFlow flowSource = viewModel.state;
        // Zero or negative counts as finished: 0 or -200 gives finished, while 1500 gives running.
        if (remainingTime <= 0) {
            TimerPhaseState flow = TimerPhaseState.finished;
            flowSource.setValue(flow);
        } else {
            TimerPhaseState flow = TimerPhaseState.running;
            flowSource.setValue(flow);
        }
        return Unit.INSTANCE;
    }
}
