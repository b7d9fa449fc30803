/*
 * Holds one ValueCache in a final field; null is not checked.
 */
package app.space.cache;

import app.image.source.ValueCache;

public final class CacheHolder {
    public final ValueCache cache;

    public CacheHolder(ValueCache cache) {
        this.cache = cache;
    }
}
