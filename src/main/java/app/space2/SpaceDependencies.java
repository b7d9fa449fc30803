/*
 * Holds the MultiTypeHolder taken once from the database's rendaDexDao at construction.
 */
package app.space2;

import app.database.DatabaseHolder;

import app.space.db.MultiTypeHolder;

public final class SpaceDependencies {

    public final MultiTypeHolder store;

    public SpaceDependencies(DatabaseHolder dbHolder) {
        this.store = dbHolder.database.rendaDexDao();
    }

}
