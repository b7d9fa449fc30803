/*
 * Objects whose state verifier carries the inPool flag that FactoryPool sets and clears.
 */
package app.pool;

import com.bumptech.glide.util.pool.StateVerifier;

public interface Poolable {
    StateVerifier getState();
}
