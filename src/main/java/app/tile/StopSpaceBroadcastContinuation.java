/*
 * Launches the stop-space activity through OmTileService.startActivityCollapsing, tagging the
 * request with the entry point that triggered it. The service and entry point are fixed at
 * construction and copied into each instance that create makes. invoke then runs the body once and
 * returns Unit.
 */
package app.tile;

import android.content.Intent;

import com.motorola.om.manager.core.checkin.CheckinEventHandler;
import com.motorola.om.presentation.tile.OmTileService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StopSpaceBroadcastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Its enum name is sent as the EXTRA_SOURCE string extra, so the receiver sees the constant's
     * name rather than its ordinal.
     */
    public final CheckinEventHandler.Companion.AppEntryPoints entryPoints;

    public final OmTileService service;

    public StopSpaceBroadcastContinuation(OmTileService omTileService, CheckinEventHandler.Companion.AppEntryPoints checkinEventHandler$Companion$AppEntryPoints, Continuation continuation) {
        super(2, continuation);
        this.service = omTileService;
        this.entryPoints = checkinEventHandler$Companion$AppEntryPoints;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopSpaceBroadcastContinuation(this.service, this.entryPoints, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        StopSpaceBroadcastContinuation stopSpaceBroadcastContinuation = (StopSpaceBroadcastContinuation) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stopSpaceBroadcastContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An action intent with no component; setPackage limits resolution to activities in this
        // app's own package.
        Intent intent = new Intent("com.motorola.om.authenticationactivity.STOP_SPACE");
        OmTileService omTileService = this.service;
        intent.setPackage(omTileService.getApplicationContext().getPackageName());
        // setFlags replaces every flag, leaving only NEW_TASK, which a service context needs in
        // order to start an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.motorola.om.manager.service.EXTRA_SOURCE", entryPoints.name());
        OmTileService.startActivityCollapsing(omTileService, intent);
        return Unit.INSTANCE;
    }
}
