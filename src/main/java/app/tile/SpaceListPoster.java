/*
 * Receives a list of spaces, sorts it and publishes it to SpacesViewModel.spacesLiveData. create
 * stores the incoming list in result on the new instance, and invokeSuspend reads it back from
 * there. The list must therefore pass through create, as invoke does, before the body runs.
 */
package app.tile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SpaceListPoster extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the list given to create, not a coroutine resume value.
     */
    public Object result;
    public final SpacesViewModel viewModel;

    public SpaceListPoster(SpacesViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SpaceListPoster spaceListPoster = new SpaceListPoster(this.viewModel, continuation);
        spaceListPoster.result = obj;
        return spaceListPoster;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SpaceListPoster spaceListPoster = (SpaceListPoster) create((List) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        spaceListPoster.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List spaces = (List) this.result;
        // postValue may be called off the main thread. sortedWith returns a new list, so observers
        // receive a sorted copy and the source list is left unchanged.
        this.viewModel.spacesLiveData.postValue(CollectionsKt.sortedWith(spaces, new SortComparator(0)));
        return Unit.INSTANCE;
    }
}
