package app.tile;

import com.motorola.om.manager.core.checkin.CheckinEventHandler;
import com.motorola.om.presentation.tile.OmTileService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for initiateSpaceExit. service and entryPoints hold values kept across suspension,
 * and service2 is the receiver to resume on.
 */
public final class TileLoadWithEntryPointsContinuation extends ContinuationImpl {

    public OmTileService service;
    public CheckinEventHandler.Companion.AppEntryPoints entryPoints;
    public Object result;
    public int label;

    public final OmTileService service2;

    public TileLoadWithEntryPointsContinuation(OmTileService omTileService, Continuation continuation) {
        super(continuation);
        this.service2 = omTileService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters initiateSpaceExit with this frame so execution continues at the saved
        // label.
        return this.service2.initiateSpaceExit(this.entryPoints, this);
    }
}
