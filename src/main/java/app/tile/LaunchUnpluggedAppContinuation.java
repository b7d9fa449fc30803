/*
 * Opens OnBoardRouterActivity from the tile and collapses the quick settings panel, choosing the
 * platform call by API level. On API 34 and above it wraps the intent in an immutable
 * PendingIntent for the startActivityAndCollapse overload that takes one. Below that it passes the
 * Intent directly. Like the other tile bodies, it runs in one pass when invoke creates a copy
 * bound to the same service.
 */
package app.tile;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.motorola.om.core.log.Logger;
import com.motorola.om.presentation.router.OnBoardRouterActivity;
import com.motorola.om.presentation.tile.OmTileService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchUnpluggedAppContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OmTileService service;

    public LaunchUnpluggedAppContinuation(OmTileService omTileService, Continuation continuation) {
        super(2, continuation);
        this.service = omTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchUnpluggedAppContinuation(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LaunchUnpluggedAppContinuation launchUnpluggedAppContinuation = (LaunchUnpluggedAppContinuation) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchUnpluggedAppContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String tag = Logger.INSTANCE.getTag();
        boolean debugEnabled = Logger.INSTANCE.isDebugEnabled();
        if (debugEnabled) {
            android.util.Log.d(tag, "launchUnpluggedApp");
        }
        Intent intent = new Intent(this.service.getApplicationContext(), OnBoardRouterActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the target's existing task before starting, so
        // the router becomes the task's root instead of landing on top of earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The Intent overload of startActivityAndCollapse is deprecated from API 34 onward, which
        // is why that level takes the PendingIntent path.
        if (Build.VERSION.SDK_INT >= 34) {
            String tag2 = Logger.INSTANCE.getTag();
            if (debugEnabled) {
                android.util.Log.d(tag2, "Android U or higher");
            }
            // Request code 100 separates this PendingIntent from others that share
            // the same intent.
            this.service.startActivityAndCollapse(PendingIntent.getActivity(this.service, 100, intent, PendingIntent.FLAG_IMMUTABLE));
        } else {
            this.service.startActivityAndCollapse(intent);
        }
        return Unit.INSTANCE;
    }
}
