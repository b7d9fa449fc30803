/*
 * Pairs a SpaceStore with a SpaceUseCase; the constructor sets both final fields once.
 */
package app.repository;

import app.domain.SpaceUseCase;
import app.storage.SpaceStore;

public final class UseCaseHolder {
    public final SpaceStore store;

    public final SpaceUseCase useCase;

    public UseCaseHolder(SpaceStore store, SpaceUseCase useCase) {
        this.store = store;
        this.useCase = useCase;
    }
}
