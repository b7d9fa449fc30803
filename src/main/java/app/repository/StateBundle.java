/*
 * Pairs a StateStore with a StatePolicy; the constructor sets both final fields once.
 */
package app.repository;

import app.domain.StatePolicy;
import app.storage.StateStore;

public final class StateBundle {
    public final StateStore store;

    public final StatePolicy policy;

    public StateBundle(StateStore store, StatePolicy policy) {
        this.store = store;
        this.policy = policy;
    }
}
