package app.space.cache;

import app.image.source.ResourceSource;

/**
 * Holds one ResourceSource in a final field; null is not checked.
 */
public final class SourceHolder {
    public final ResourceSource source;

    public SourceHolder(ResourceSource source) {
        this.source = source;
    }
}
