/*
 * Immutable pair of a class and a Glide ResourceEncoder; the constructor sets both once.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class TypeDescriptor {
    public final Class type;

    public final ResourceEncoder descriptor;

    public TypeDescriptor(Class type, ResourceEncoder descriptor) {
        this.type = type;
        this.descriptor = descriptor;
    }
}
