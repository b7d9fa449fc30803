/*
 * Coroutine body that registers the application's list service as its activity lifecycle
 * callbacks. Callers reach it through invoke, which builds a fresh instance bound to the same
 * application and runs its body once with Unit as the starting result; the body has no suspension
 * point, so it finishes within that single call.
 */
package app.features;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.list.ListService;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import com.motorola.om.MotoOmApplication;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class RegisterLifecycleCallbacks extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MotoOmApplication application;
    public RegisterLifecycleCallbacks(MotoOmApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RegisterLifecycleCallbacks(this.application, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RegisterLifecycleCallbacks)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MotoOmApplication app = this.application;
        // The value held in lazyDependencies must be a ListService, or this cast fails before
        // anything is registered.
        app.registerActivityLifecycleCallbacks((ListService)app.lazyDependencies.getValue());
        return Unit.INSTANCE;
    }
}
