package app.space2;

import K2.n_2;

import U3.x_2;

import com.motorola.database.model.SpaceEntity;
import com.motorola.om.core.log.Logger;
import com.motorola.repository.model.Space;

import android.util.Log;

import kotlin.ResultKt;

/**
 * Maps the given Space to an entity and writes it through the DAO.
 */
public final class SpaceUpdater extends Q2.i_2 implements X2.c {
    public final Space space;
    public final SpaceRepository repository;

    public SpaceUpdater(SpaceRepository spaceRepository, Space space2, O2.d_2 continuation) {
        super(2, continuation);
        this.repository = spaceRepository;
        this.space = space2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P2.a_2 coroutineSingletons = P2.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpaceRepository spaceRepository = this.repository;
        // The log records the mapped entity, the same object that was written.
        SpaceEntity spaceEntity = spaceRepository.entityMapper.toEntity(this.space);
        spaceRepository.dao.update(spaceEntity);
        Logger.INSTANCE.getClass();
        // Reached only after update returns; if update throws, nothing is logged.
        Log.i(Logger.INSTANCE.getTag(), "Space updated - " + spaceEntity);
        return n_2.a;
    }

    @Override
    public final O2.d_2 create(Object obj, O2.d_2 continuation) {
        // A fresh instance per run, carrying over only the repository and the space.
        return new SpaceUpdater(this.repository, this.space, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpaceUpdater) create((x_2) obj, (O2.d_2) obj2)).invokeSuspend(n_2.a);
    }
}
