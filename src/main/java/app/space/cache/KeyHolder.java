package app.space.cache;

import app.image.source.ValueKey;

/**
 * Holds one ValueKey in a final field; null is not checked.
 */
public final class KeyHolder {
    public final ValueKey key;

    public KeyHolder(ValueKey key) {
        this.key = key;
    }
}
