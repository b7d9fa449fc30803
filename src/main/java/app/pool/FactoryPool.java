/*
 * Object pool that hands out recycled instances and creates new ones through a Factory when the
 * underlying pool is empty. It keeps a Poolable instance's inPool flag in step with whether the
 * instance is in the pool.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final Pools.Pool pool;
    public final Factory factory;
    public final Resetter resetter;

    @Override
    public final Object acquire() {
        Object instance = this.pool.acquire();
        if(instance==null){
            instance = this.factory.create();
            // Level 2 is Log.VERBOSE, so the creation message appears only when verbose logging is
            // on for this tag.
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + instance.getClass());
            }
        }

        if (instance instanceof Poolable) {
            ((Poolable) instance).getState().inPool = (false);
        }

        return instance;
    }

    @Override
    public final boolean release(Object instance) {
        if (instance instanceof Poolable) {
            ((Poolable) instance).getState().inPool = true;
        }
        // Reset runs before the instance goes back into the pool, so any later acquire gets a
        // reset instance.
        resetter.reset(instance);
        return this.pool.release(instance);
    }

    public FactoryPool(Pools.SynchronizedPool pool, Factory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

}
