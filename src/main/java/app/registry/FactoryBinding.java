/*
 * Immutable triple that ties a ResourceDecoder to two classes, binding and type; the constructor
 * sets all three once.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class FactoryBinding {
    public final Class binding;

    public final Class type;

    public final ResourceDecoder factory;

    public FactoryBinding(Class binding, Class type, ResourceDecoder factory) {
        this.binding = binding;
        this.type = type;
        this.factory = factory;
    }
}
