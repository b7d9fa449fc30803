package app.space2;

import K2.n_2;

import U3.x_2;

import com.motorola.database.model.SpaceEntity;

import kotlin.ResultKt;

/**
 * Loads one space by id and maps it to a Space; an unknown id yields null.
 */
public final class SpaceByIdLoader extends Q2.i_2 implements X2.c {
    public final SpaceRepository repository;
    public final long spaceId;

    public SpaceByIdLoader(SpaceRepository spaceRepository, long j, O2.d_2 continuation) {
        super(2, continuation);
        this.repository = spaceRepository;
        this.spaceId = j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P2.a_2 coroutineSingletons = P2.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpaceRepository spaceRepository = this.repository;
        SpaceEntity findById = spaceRepository.dao.findById(this.spaceId);
        // The mapper is skipped for a missing row, so it never receives null.
        return findById != null ? spaceRepository.entityMapper.toSpace(findById) : null;
    }

    @Override
    public final O2.d_2 create(Object obj, O2.d_2 continuation) {
        // A fresh instance per run, carrying over only the repository and the id.
        return new SpaceByIdLoader(this.repository, this.spaceId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpaceByIdLoader) create((x_2) obj, (O2.d_2) obj2)).invokeSuspend(n_2.a);
    }
}
