/*
 * Coroutine body that starts the space manager. It checks whether a current space id is stored,
 * then launches two child jobs in the manager's scope: one collecting space updates and one
 * checking whether time must be recovered. Neither job is awaited, so invokeSuspend returns Unit
 * as soon as both are launched.
 */
package app.space;

import android.util.Log;

import com.motorola.om.core.log.Logger;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class InitializeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpaceManagerState this$0;

    public InitializeCoroutine(SpaceManagerState spaceManagerState, Continuation continuation) {
        super(2, continuation);
        this.this$0 = spaceManagerState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitializeCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitializeCoroutine coroutine = (InitializeCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Logger logger = Logger.INSTANCE;
        logger.getClass();
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            Log.d(tag, "initialize");
        }
        SpaceManagerState spaceManagerState = this.this$0;
        // needRecoverSpace is true whenever getCurrentSpace returns an id other than -1, which
        // stands for no current space. For example, an id of 5 gives true and -1 gives false.
        boolean z = spaceManagerState.getCurrentSpace.invoke() != -1L;
        Log.i(Logger.INSTANCE.getTag(), "Initializing SpaceManager, needRecoverSpace=" + z);
        // Both launches use the default start mode and an empty context, so they run on the
        // scope's own dispatcher, and this code fixes no order between the two jobs.
        BuildersKt.launch(spaceManagerState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpaceFlowCollectTask(spaceManagerState));
        // The recovery flag is computed once before the launch and passed by value, so later
        // changes to the current space do not alter what this task sees.
        BuildersKt.launch(spaceManagerState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimeRecoveryCheckTask(z, spaceManagerState));
        return Unit.INSTANCE;
    }
}
