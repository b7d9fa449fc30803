/*
 * Opens OmTileActivity from the quick settings tile as a one-pass coroutine body. invokeSuspend
 * logs at debug level, builds an explicit intent against the application context and hands it,
 * with the bound service, to OmTileService.startActivityCollapsing. create copies only the service
 * into a new instance, and invoke ignores what invokeSuspend returns and reports Unit.
 */
package app.tile;

import android.content.Intent;

import com.motorola.om.core.log.Logger;
import com.motorola.om.presentation.tile.OmTileActivity;
import com.motorola.om.presentation.tile.OmTileService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchSpacesTileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OmTileService service;

    public LaunchSpacesTileContinuation(OmTileService omTileService, Continuation continuation) {
        super(2, continuation);
        this.service = omTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchSpacesTileContinuation(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LaunchSpacesTileContinuation launchSpacesTileContinuation = (LaunchSpacesTileContinuation) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchSpacesTileContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before any logging or activity start.
        ResultKt.throwOnFailure(obj);
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            android.util.Log.d(tag, "launchSpacesTileActivity");
        }
        Intent intent = new Intent(this.service.getApplicationContext(), OmTileActivity.class);
        // Starting from a service context rather than an activity, Android requires
        // FLAG_ACTIVITY_NEW_TASK for the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OmTileService.startActivityCollapsing(this.service, intent);
        return Unit.INSTANCE;
    }
}
