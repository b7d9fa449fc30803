/*
 * Builds FactoryPool instances over a thread-safe androidx SynchronizedPool holding up to size
 * spares, all sharing one default resetter.
 */
package app.pool;

import androidx.core.util.Pools;

import spaces.home.PoolableResetter;

public abstract class FactoryPools {

    public static final PoolableResetter defaultResetter = new PoolableResetter();

    public static FactoryPool createPool(int size, Factory factory) {
        return new FactoryPool(new Pools.SynchronizedPool(size), factory, defaultResetter);
    }

}
