package app.pool;

/**
 * Objects exposing pool state, so FactoryPool can mark whether each one currently sits in the
 * pool.
 */
public interface Poolable {
    PoolableState getState();
}
