/*
 * Coroutine body that marks one space as updated and, when the list holds an "all apps" option,
 * marks that option alongside it. It first posts the space id alone, then calls
 * AppsViewModel.updateAllOptionChecked, then scans items for the first AllAppsOption and posts its
 * id paired with the space id. No step suspends.
 */
package app.list;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.model.AppItem;
import app.model.AppOptionSpace;
import app.model.AllAppsOption;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class LoadSpaceListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppsViewModel store;
    public final AppItem space;
    public LoadSpaceListJob(AppsViewModel store, AppItem space, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.space = space;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadSpaceListJob(this.store, this.space, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadSpaceListJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AppOptionSpace spaceOption = this.space;
        // space is an AppItem used through its AppOptionSpace id.
        int spaceId = spaceOption.id;
        this.store.postUpdate(new ListOptionsUpdated(kotlin.collections.CollectionsKt.listOf(new Integer(spaceId))));
        // Called after the single-id post and before the scan for the all option.
        AppsViewModel.updateAllOptionChecked(this.store);
        Iterator iterator = this.store.items.iterator();

        // Find the first "all apps" option, if any
        Object found;
        while(true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Object item = iterator.next();
            // The cast requires every scanned item to be an AppOptionSpace; only the first
            // AllAppsOption is taken, even if several exist.
            if (((AppOptionSpace)item) instanceof AllAppsOption) {
                found = item;
                break;
            }
        }

        AppOptionSpace allOption = (AppOptionSpace) found;
        // With no AllAppsOption the job ends after the single-id post; for an option id 0 and a
        // space id 7 the second post is [0, 7].
        if (allOption != null) {
            this.store.postUpdate(new ListOptionsUpdated(kotlin.collections.CollectionsKt.listOf(new Integer[]{new Integer(allOption.id), new Integer(spaceOption.id)})));
        }

        return Unit.INSTANCE;
    }
}
