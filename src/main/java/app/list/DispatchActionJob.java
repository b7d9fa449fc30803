/*
 * Coroutine body that publishes a given list state by writing it as the current value of the view
 * model's stateFlow. invoke builds a fresh instance carrying the same view model and state, then
 * runs the body once with Unit; the body has no suspension point, so the write happens within that
 * call.
 */
package app.list;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class DispatchActionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppsViewModel store;
    public final AllowedAppsState action;
    public DispatchActionJob(AppsViewModel store, AllowedAppsState action, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DispatchActionJob(this.store, this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope , Object continuation) {
        return ((DispatchActionJob)this.create ((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AppsViewModel viewModel = this.store;

        // The write replaces whatever state was stored before; nothing else in the view model is
        // touched here.
        viewModel.stateFlow.setValue(this.action);
        return Unit.INSTANCE;
    }

}
