/*
 * Holds the space DAO, entity mapper and feature service that the loader and updater coroutines
 * read through their repository reference. Construction also starts a background coroutine on the
 * IO dispatcher that runs SpacesLoader with this repository.
 */
package app.space2;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.database.DatabaseHolder;

import app.space.db.SpaceDao;

import app.launcher.FeatureService;

import mapper.SpaceMapper;
import com.motorola.repository.model.Space;
import java.util.List;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SpaceRepository {

    public final FeatureService appInfoProvider;
    public final SpaceMapper entityMapper;
    public final SpaceDao dao;
    public final MutableStateFlow<List<Space>> spacesFlow;

    public SpaceRepository(
        DatabaseHolder dbHolder,
        SpaceMapper entityMapper,
        FeatureService featureService
    ) {
        this.entityMapper = entityMapper;
        this.appInfoProvider = featureService;
        this.dao = dbHolder.database.spaceDao();
        // The state flow starts as an empty list, so anything reading its value before it is first
        // updated sees no spaces.
        this.spacesFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);

        // The launch is not awaited and its Job is not kept, so the constructor returns before the
        // loader finishes; every field is assigned above so the loader sees them set.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new SpacesLoader(this).invoke(continuation));
    }


}
