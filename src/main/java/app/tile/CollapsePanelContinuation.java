/*
 * Runs as a coroutine body for the tile service: when invoked it logs at debug level, then starts
 * SelfDestroyActivity through OmTileService.startActivityCollapsing. create builds a fresh
 * instance bound to the same service, and invoke runs invokeSuspend on it directly. The body has
 * no suspension points, so it finishes in one pass and yields Unit.
 */
package app.tile;

import android.content.Intent;

import com.motorola.om.core.log.Logger;
import com.motorola.om.presentation.SelfDestroyActivity;
import com.motorola.om.presentation.tile.OmTileService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CollapsePanelContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OmTileService service;

    public CollapsePanelContinuation(OmTileService omTileService, Continuation continuation) {
        super(2, continuation);
        this.service = omTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollapsePanelContinuation(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The receiver must be a CoroutineScope and the second argument a Continuation; any other
        // types fail here with ClassCastException.
        CollapsePanelContinuation collapsePanelContinuation = (CollapsePanelContinuation) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collapsePanelContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result handed in is rethrown here, so nothing is launched after an error.
        ResultKt.throwOnFailure(obj);
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            android.util.Log.d(tag, "collapseQSPanel");
        }
        Intent intent = new Intent(this.service.getApplicationContext(), SelfDestroyActivity.class);
        // The intent is started from a service context, not an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OmTileService.startActivityCollapsing(this.service, intent);
        return Unit.INSTANCE;
    }
}
