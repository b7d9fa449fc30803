/*
 * Coroutine body that filters the view model's apps by a text query and publishes the result. A
 * blank query republishes the whole item list; otherwise the query and each app name both pass
 * through normalizeQuery, and apps whose normalized name contains the normalized query are kept.
 * Every run ends by posting ACTION_A.
 */
package app.list;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.model.AppItem;
import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;

public final class FilterAppsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppsViewModel store;
    public final String query;
    public FilterAppsJob(String query, AppsViewModel store, Continuation continuation) {
        super(2, continuation);
        this.query = query;
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FilterAppsJob(query, this.store, continuation);
    }

    @Override
    public final Object invoke(Object scope , Object continuation) {
        return ((FilterAppsJob)this.create ((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // isBlank is true for empty or whitespace-only text, so a query of three spaces takes the
        // else branch and republishes everything.
        if (!StringsKt.isBlank(this.query)) {
            // Normalized once outside the loop; each name is normalized per app so both sides go
            // through the same transform.
            String normalizedQuery = this.store.normalizeQuery(this.query);
            ArrayList apps = AppsViewModel.filterApps(this.store.items);
            ArrayList filtered = new ArrayList();
            Iterator iterator = apps.iterator();

            // Keep the apps whose normalized label matches the normalized query
            while(iterator.hasNext()) {
                Object app = iterator.next();
                // Case-sensitive substring test on the normalized strings; matches keep their list
                // order.
                if (StringsKt.contains(this.store.normalizeQuery(((AppItem)app).name), normalizedQuery, false)) {
                    filtered.add(app);
                }
            }

            this.store.postUpdate(new ListOptions(filtered));
            if (filtered.isEmpty()) {
                // Sent after the empty ListOptions, so a filter with no matches posts both updates
                // before ACTION_A.
                this.store.postUpdate(ListUpdateAction.ACTION_C);
            }
        } else {
            this.store.postUpdate(new ListOptions(this.store.items));
        }

        this.store.postUpdate(ListUpdateAction.ACTION_A);
        return Unit.INSTANCE;
    }

}
