/*
 * Stores an incoming list of spaces on OmTileService.spaces from a coroutine body. create puts the
 * list in result on the new instance, and invoke routes its first argument through create.
 * invokeSuspend then assigns that same list object to the service field, without sorting or
 * copying it.
 */
package app.tile;

import com.motorola.om.presentation.tile.OmTileService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class TileSpacesUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object result;
    public final OmTileService service;

    public TileSpacesUpdateContinuation(OmTileService omTileService, Continuation continuation) {
        super(2, continuation);
        this.service = omTileService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TileSpacesUpdateContinuation tileSpacesUpdateContinuation = new TileSpacesUpdateContinuation(this.service, continuation);
        tileSpacesUpdateContinuation.result = obj;
        return tileSpacesUpdateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a List; anything else throws ClassCastException here.
        TileSpacesUpdateContinuation tileSpacesUpdateContinuation = (TileSpacesUpdateContinuation) create((List) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        tileSpacesUpdateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Replaces the service's reference outright, so a later list overwrites an earlier one and
        // a null would be stored as is.
        this.service.spaces = (List) this.result;
        return Unit.INSTANCE;
    }
}
