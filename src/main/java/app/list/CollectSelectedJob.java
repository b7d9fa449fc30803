/*
 * Coroutine body that gathers the package names of the view model's selected apps and publishes
 * them. It posts ACTION_D first, then maps the result of filterSelectedApps to package names and
 * posts them as one ListAppsSelected update, without suspending.
 */
package app.list;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.model.AppItem;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;

public final class CollectSelectedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppsViewModel store;
    public CollectSelectedJob(AppsViewModel store, Continuation continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CollectSelectedJob(this.store, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CollectSelectedJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.store.postUpdate(ListUpdateAction.ACTION_D);
        ArrayList selected = AppsViewModel.filterSelectedApps(this.store.items);
        // Sized to the selection; order follows the selected list, and an empty selection still
        // posts an empty list.
        ArrayList packageNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
        Iterator iterator = selected.iterator();

        while(iterator.hasNext()) {
            AppItem item = (AppItem)iterator.next();
            // Duplicate package names are kept as they appear: selected apps named a, b, a give
            // the list [a, b, a].
            packageNames.add(item.packageName);
        }

        this.store.postUpdate(new ListAppsSelected(packageNames));
        return Unit.INSTANCE;
    }
}
