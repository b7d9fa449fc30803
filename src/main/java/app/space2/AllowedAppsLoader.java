/*
 * Looks up one space by id and yields its allowed-apps list, falling back to an empty list. The
 * work runs as a coroutine body: invoke builds a fresh instance bound to the given continuation
 * through create, then runs invokeSuspend, which reads through the repository's DAO.
 */
package app.space2;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScope;

import com.motorola.database.model.SpaceEntity;

import kotlin.ResultKt;

import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Each instance carries the repository and id it was built with, so create can copy both into a
 * new instance for every run.
 */
public final class AllowedAppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpaceRepository repository;
    public final long spaceId;

    public AllowedAppsLoader(SpaceRepository spaceRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.repository = spaceRepository;
        this.spaceId = j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List allowedApps;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so the lookup below runs
        // only on a successful start.
        ResultKt.throwOnFailure(obj);
        // findById is a plain call with no suspension point, so this body finishes in one pass and
        // never returns the suspended marker.
        SpaceEntity findById = this.repository.dao.findById(this.spaceId);
        // A missing space and a space whose allowedApps is null both return EmptyList.INSTANCE, so callers see
        // the same fallback for either case.
        return (findById == null || (allowedApps = findById.getAllowedApps()) == null) ? EmptyList.INSTANCE : allowedApps;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AllowedAppsLoader(this.repository, this.spaceId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException
        // before any lookup.
        return ((AllowedAppsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
