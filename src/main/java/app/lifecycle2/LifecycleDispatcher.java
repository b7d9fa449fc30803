/*
 * Fans Glide's start, stop and destroy callbacks out to every Target in observers. The set is
 * backed by a WeakHashMap, so a target that nothing else references can drop out of it without
 * being removed. Each callback loops over a Util.getSnapshot copy, so a target that adds or
 * removes observers during dispatch does not disturb the loop in progress.
 */
package app.lifecycle2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements LifecycleListener {
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());

    @Override

    public final void onDestroy() {
        for (Target observer : (ArrayList<Target>) Util.getSnapshot(this.observers)) {
            observer.onDestroy();
        }
    }


    @Override

    public final void onStop() {
        for (Target observer : (ArrayList<Target>) Util.getSnapshot(this.observers)) {
            observer.onStop();
        }
    }


    @Override

    public final void onStart() {
        for (Target observer : (ArrayList<Target>) Util.getSnapshot(this.observers)) {
            observer.onStart();
        }
    }
}
