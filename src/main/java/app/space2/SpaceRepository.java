package app.space2;

import L2.w_2;

import U3.A_2;
import U3.I_2;

import X3.M_2;
import X3.b0_2;

import app.database.DatabaseHolder;

import app.space.db.SpaceDao;

import app.launcher.FeatureService;

import mapper.SpaceMapper;

/**
 * Central access point for space data, holding the DAO, the mapper and the feature service.
 */
public final class SpaceRepository {

    public final FeatureService appInfoProvider;
    public final SpaceMapper entityMapper;
    public final SpaceDao dao;
    public final b0_2 scope;

    public SpaceRepository(
        DatabaseHolder dbHolder,
        SpaceMapper entityMapper,
        FeatureService featureService
    ) {
        this.entityMapper = entityMapper;
        this.appInfoProvider = featureService;
        this.dao = dbHolder.database.spaceDao();
        this.scope = M_2.b(w_2.d);

        // Launched last so that SpacesLoader, which receives this object before construction ends,
        // sees every field already assigned.
        A_2.s(A_2.a(I_2.b), null, null, new SpacesLoader(this, null), 3);
    }

}
