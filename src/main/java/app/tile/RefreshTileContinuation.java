/*
 * Shows the tile as unavailable by calling OmTileService.showTileUnavailable from a coroutine
 * body. create binds a new instance to the same service. invoke runs it at once with Unit as the
 * resume value, and invokeSuspend finishes without suspending.
 */
package app.tile;

import com.motorola.om.presentation.tile.OmTileService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshTileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OmTileService service;

    public RefreshTileContinuation(OmTileService omTileService, Continuation continuation) {
        super(2, continuation);
        this.service = omTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshTileContinuation(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope only to fit the signature; create ignores
        // it.
        RefreshTileContinuation refreshTileContinuation = (RefreshTileContinuation) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        refreshTileContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the tile is touched.
        ResultKt.throwOnFailure(obj);
        this.service.showTileUnavailable();
        return Unit.INSTANCE;
    }
}
