/*
 * Startup coroutine that, given a scope, launches the lifecycle-callback registration as a child
 * job and returns at once without waiting for it. create copies the scope into the new instance,
 * and invoke always goes through create before running the body; that order is what lets the body
 * see a non-null scope.
 */
package app.features;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import com.motorola.om.MotoOmApplication;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class StartupLaunchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MotoOmApplication application;
    public StartupLaunchJob(MotoOmApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StartupLaunchJob job = new StartupLaunchJob(this.application, continuation);
        // The body casts this field to CoroutineScope to launch from it, so skipping this copy
        // would leave it null.
        job.scope = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartupLaunchJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Register the lifecycle callbacks in a child coroutine of this scope
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterLifecycleCallbacks(application, null));
        // Returns while the child may still be queued; structured concurrency keeps this scope
        // open until the child finishes.
        return Unit.INSTANCE;
    }
}
