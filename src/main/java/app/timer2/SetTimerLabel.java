/*
 * Coroutine body that formats the view model's current display text, wraps it in a NewTextTime and
 * sets that as the view model's state flow value. It follows the suspend-lambda pattern: invoke
 * builds a fresh instance through create, bound to the same view model and the caller's
 * continuation. invokeSuspend then runs that instance once to completion.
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

public final class SetTimerLabel extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimerViewModel state;

    public SetTimerLabel(TimerViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.state = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetTimerLabel(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTimerLabel) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure passed in as the resume value before state is touched; the body
        // never suspends, so it returns Unit in one step.
        ResultKt.throwOnFailure(obj);
        TimerViewModel viewModel = this.state;
        String text = viewModel.formatDisplay();
        NewTextTime newTextTime = new NewTextTime(text);
        MutableStateFlow flowSource = viewModel.state;
        flowSource.setValue(newTextTime);
        return Unit.INSTANCE;
    }
}
