/*
 * Coroutine body that starts the service named by the captured intent as a foreground service,
 * using the shared state's context. invoke makes a copy bound to the continuation and runs the
 * body at once without suspending. When the platform refuses the foreground start, the exception
 * is caught and only logged, so the caller is not told that the service did not start.
 */
package app.space;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Intent;
import android.util.Log;

import com.motorola.om.core.log.Logger;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ForegroundStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpaceManagerState this$0;
    public final Intent $intent;

    public ForegroundStartCoroutine(SpaceManagerState spaceManagerState, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.this$0 = spaceManagerState;
        this.$intent = intent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ForegroundStartCoroutine(this.this$0, this.$intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ForegroundStartCoroutine coroutine = (ForegroundStartCoroutine) create(obj, (Continuation) obj2);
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
            Log.d(tag, "startForegroundHandler - " + this.$intent);
        }
        try {
            // startForegroundService obliges the started service to call startForeground soon
            // afterwards; that duty lies with the service, not with this code.
            this.this$0.context.startForegroundService(this.$intent);
        } catch (ForegroundServiceStartNotAllowedException unused) {
            Logger logger2 = Logger.INSTANCE;
            logger2.getClass();
            String tag2 = Logger.INSTANCE.getTag();
            if (Logger.INSTANCE.isDebugEnabled()) {
                Log.w(tag2, "startWithForegroundHandler, unable to start Foreground Service");
            }
        }
        return Unit.INSTANCE;
    }
}
