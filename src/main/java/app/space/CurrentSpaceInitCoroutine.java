/*
 * Coroutine body run for SpaceManagerService that reads the current space id through the
 * GetCurrentSpace use case and stores it in the service's currentSpaceId field. When debug logging
 * is on, it then logs that id. The use case is obtained from getCurrentSpaceState.getValue() each
 * time the body runs. invoke builds a copy for the given continuation and runs the body
 * synchronously, so nothing here suspends.
 */
package app.space;

import android.util.Log;

import com.motorola.om.core.log.Logger;
import com.motorola.om.domain.usecase.GetCurrentSpace;
import com.motorola.om.manager.spacemanager.SpaceManagerService;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CurrentSpaceInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpaceManagerService this$0;

    public CurrentSpaceInitCoroutine(SpaceManagerService spaceManagerService, Continuation continuation) {
        super(2, continuation);
        this.this$0 = spaceManagerService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CurrentSpaceInitCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so the caller always gets Unit back once the id has been
        // stored.
        CurrentSpaceInitCoroutine coroutine = (CurrentSpaceInitCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpaceManagerService spaceManagerService = this.this$0;
        // Code elsewhere that reads currentSpaceId sees the use case's value only after this
        // coroutine has run; before that, the field keeps whatever value it held before.
        spaceManagerService.currentSpaceId = ((GetCurrentSpace) spaceManagerService.getCurrentSpaceState.getValue()).invoke();
        Logger logger = Logger.INSTANCE;
        logger.getClass();
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            Log.d(tag, "onCreate, currentSpaceId=" + spaceManagerService.currentSpaceId);
        }
        return Unit.INSTANCE;
    }
}
