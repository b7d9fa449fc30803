package app.lifecycle2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.target.LifecycleObserver;
import app.util.CollectionUtils;

import com.bumptech.glide.manager.LifecycleListener;

public final class LifecycleDispatcher implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so an observer referenced nowhere else can drop out of the set
     * without being removed.
     */
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());

    @Override

    public final void onDestroy() {
        // Every observer in the set gets the call. Iteration order follows the weak set and is not
        // defined.
        for (LifecycleObserver observer : (ArrayList<LifecycleObserver>) CollectionUtils.snapshot(this.observers)) {
            observer.onPause();
        }
    }


    @Override

    public final void onStop() {
        for (LifecycleObserver observer : (ArrayList<LifecycleObserver>) CollectionUtils.snapshot(this.observers)) {
            observer.onStop();
        }
    }


    @Override

    public final void onStart() {
        for (LifecycleObserver observer : (ArrayList<LifecycleObserver>) CollectionUtils.snapshot(this.observers)) {
            observer.onStart();
        }
    }
}
