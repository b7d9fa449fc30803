/*
 * Writes one Space back to storage: invoke builds a fresh instance via create and runs
 * invokeSuspend, which converts the Space to a SpaceEntity with the repository's mapper, updates
 * it through the DAO and logs the result at info level.
 */
package app.space2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import com.motorola.database.model.SpaceEntity;
import com.motorola.om.core.log.Logger;
import com.motorola.repository.model.Space;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SpaceUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Space space;
    public final SpaceRepository repository;

    public SpaceUpdater(SpaceRepository spaceRepository, Space space2, Continuation continuation) {
        super(2, continuation);
        this.repository = spaceRepository;
        this.space = space2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the space is converted or written.
        ResultKt.throwOnFailure(obj);
        SpaceRepository spaceRepository = this.repository;
        // The mapper builds the entity that is both written and logged, so the log shows exactly
        // what was passed to update.
        SpaceEntity spaceEntity = spaceRepository.entityMapper.toEntity(this.space);
        spaceRepository.dao.update(spaceEntity);
        Logger.INSTANCE.getClass();
        // The log line is written only after update returns; if update throws, nothing is logged
        // and the exception reaches the caller.
        Log.i(Logger.INSTANCE.getTag(), "Space updated - " + spaceEntity);
        // Returns Unit once the update has run; the body never suspends.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpaceUpdater(this.repository, this.space, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpaceUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
