/*
 * Coroutine body that copies an "all apps" option's checked flag onto the view model's apps and
 * then publishes the ids of every list entry. It posts ACTION_E, changes the AppItem objects in
 * place, posts a ListOptionsUpdated with the ids, and ends by posting ACTION_A, all in one pass
 * with no suspension.
 */
package app.list;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.model.AllAppsOption;
import app.model.AppItem;
import app.model.AppOptionSpace;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;

public final class ApplyOptionsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppsViewModel store;
    public final AllAppsOption update;
    public ApplyOptionsJob(AppsViewModel store, AllAppsOption update, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.update = update;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyOptionsJob(this.store, this.update, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyOptionsJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.store.postUpdate(ListUpdateAction.ACTION_E);
        ArrayList items = this.store.items;
        // filterApps yields the entries that are cast to AppItem here; the id pass below walks all
        // of items, not just this subset.
        Iterator appIterator = AppsViewModel.filterApps(items).iterator();

        // Copy the "all apps" checked state onto every app
        while(appIterator.hasNext()) {
            ((AppItem)appIterator.next()).checked = this.update.checked;
        }

        // Presized to the item count; for items with ids 3, 5 and 9 the list becomes [3, 5, 9], in
        // list order.
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator itemIterator = items.iterator();

        while(itemIterator.hasNext()) {
            AppOptionSpace item = (AppOptionSpace) itemIterator.next();
            int id = item.id;
            ids.add(new Integer(id));
        }

        // Posted after the checked flags change, so the ids go out only once every app already
        // carries the new state.
        this.store.postUpdate(new ListOptionsUpdated(ids));
        this.store.postUpdate(ListUpdateAction.ACTION_A);
        return Unit.INSTANCE;
    }
}
