/*
 * Immutable pair of a class and the Glide Encoder kept for it.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class TypeBinding {
    public final Class binding;

    public final Encoder type;

    public TypeBinding(Class binding, Encoder type) {
        this.binding = binding;
        this.type = type;
    }
}
