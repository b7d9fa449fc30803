/*
 * Marks the quick settings tile as active with the unplugged-enabled subtitle, as a one-pass
 * coroutine body for OmTileService. Unlike the sibling bodies, invoke returns whatever
 * invokeSuspend yields. That is the tile object when one was updated, or Unit when the service had
 * no tile.
 */
package app.tile;

import android.util.Log;

import com.motorola.om.R;
import com.motorola.om.core.log.Logger;
import com.motorola.om.presentation.tile.OmTileService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EnableUnpluggedTileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OmTileService service;

    public EnableUnpluggedTileContinuation(OmTileService omTileService, Continuation continuation) {
        super(2, continuation);
        this.service = omTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnableUnpluggedTileContinuation(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((EnableUnpluggedTileContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object updateTile;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String tag = Logger.INSTANCE.getTag();
        // Read once and reused in the else branch, so both log calls follow the same setting.
        boolean debugEnabled = Logger.INSTANCE.isDebugEnabled();
        if (debugEnabled) {
            android.util.Log.d(tag, "enableUnpluggedTile");
        }
        // A null tile skips all changes; the else branch only logs a debug-gated warning and
        // returns Unit.
        android.service.quicksettings.Tile qsTile = this.service.getQsTile();
        if (qsTile != null) {
            OmTileService omTileService = this.service;
            // State 2 is Tile.STATE_ACTIVE; neither setState nor setSubtitle reaches the user
            // until updateTile pushes them.
            qsTile.setState(2);
            qsTile.setSubtitle(omTileService.getString(R.string.tile_unplugged_state_enabled));
            try {
                qsTile.updateTile();
                updateTile = qsTile;
            } catch (NullPointerException e) {
                Log.e(Logger.INSTANCE.getTag(), "unexpected error when updating QSTile", e);
                updateTile = qsTile;
            }
        } else {
            String tag2 = Logger.INSTANCE.getTag();
            if (debugEnabled) {
                android.util.Log.w(tag2, "enableUnpluggedTile, tile has been released");
            }
            updateTile = Unit.INSTANCE;
        }
        return updateTile;
    }
}
