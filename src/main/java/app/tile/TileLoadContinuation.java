/*
 * Saves the resumed value and passes itself back into OmTileService.isSpaceAvailable, so that
 * suspending method can continue using the stored result and label.
 */
package app.tile;

import com.motorola.om.presentation.tile.OmTileService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TileLoadContinuation extends ContinuationImpl {

    public Object result;
    /**
     * Resume point kept between calls into isSpaceAvailable.
     */
    public int label;
    public final OmTileService service;

    public TileLoadContinuation(OmTileService omTileService, Continuation continuation) {
        super(continuation);
        this.service = omTileService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.isSpaceAvailable(this);
    }
}
