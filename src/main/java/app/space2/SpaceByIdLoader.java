/*
 * Finds one space by id through the repository's DAO and maps it to a Space, or yields null when
 * there is no row. As with the other loaders, invoke builds a new instance via create and runs
 * invokeSuspend to completion without suspending.
 */
package app.space2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import com.motorola.database.model.SpaceEntity;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SpaceByIdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpaceRepository repository;
    public final long spaceId;

    public SpaceByIdLoader(SpaceRepository spaceRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.repository = spaceRepository;
        this.spaceId = j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpaceRepository spaceRepository = this.repository;
        // The DAO call is blocking, so this runs on whichever dispatcher the caller launched the
        // coroutine on.
        SpaceEntity findById = spaceRepository.dao.findById(this.spaceId);
        // A missing id skips the mapper and returns null, so callers must handle null rather than
        // an empty Space.
        return findById != null ? spaceRepository.entityMapper.toSpace(findById) : null;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpaceByIdLoader(this.repository, this.spaceId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpaceByIdLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
