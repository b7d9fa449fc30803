package app.space2;

import K2.n_2;

import L2.w_2;

import U3.x_2;

import com.motorola.database.model.SpaceEntity;

import kotlin.ResultKt;

import java.util.List;

/**
 * Returns the allowed apps stored for one space.
 */
public final class AllowedAppsLoader extends Q2.i_2 implements X2.c {
    public final SpaceRepository repository;
    public final long spaceId;

    public AllowedAppsLoader(SpaceRepository spaceRepository, long j, O2.d_2 continuation) {
        super(2, continuation);
        this.repository = spaceRepository;
        this.spaceId = j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List allowedApps;
        P2.a_2 coroutineSingletons = P2.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpaceEntity findById = this.repository.dao.findById(this.spaceId);
        // A missing space and a space whose allowedApps is null both return w_2.d, so callers see
        // the same fallback for either case.
        return (findById == null || (allowedApps = findById.getAllowedApps()) == null) ? w_2.d : allowedApps;
    }

    @Override
    public final O2.d_2 create(Object obj, O2.d_2 continuation) {
        // A fresh instance per run, carrying over only the repository and the id.
        return new AllowedAppsLoader(this.repository, this.spaceId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllowedAppsLoader) create((x_2) obj, (O2.d_2) obj2)).invokeSuspend(n_2.a);
    }
}
