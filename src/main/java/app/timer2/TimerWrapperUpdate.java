/*
 * Coroutine body that converts the view model to a TimerWrapper, wraps it in a NewTimeWrapper and
 * sets that as the state flow value. Each invoke creates a fresh instance tied to the same view
 * model and runs it once. throwOnFailure rethrows any failure handed in before the flow is
 * touched.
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

import com.motorola.om.domain.model.time.TimerWrapper;

public final class TimerWrapperUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimerViewModel state;

    public TimerWrapperUpdate(TimerViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.state = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TimerWrapperUpdate(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TimerWrapperUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TimerViewModel viewModel = this.state;
        TimerWrapper timerWrapper = TimerViewModel.toTimerWrapper(viewModel);
        NewTimeWrapper newTimeWrapper = new NewTimeWrapper(timerWrapper);
        MutableStateFlow flowSource = viewModel.state;
        // MutableStateFlow ignores a value equal to the current one, so collectors see an update
        // only when the new NewTimeWrapper differs by equals.
        flowSource.setValue(newTimeWrapper);
        return Unit.INSTANCE;
    }
}
