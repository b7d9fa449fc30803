/*
 * A Lazy that always reports itself as initialized. getValue returns the final value field as it
 * is, and toString renders it through String.valueOf.
 */
package app.lazy;

import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {
    public final Object value = null;

    @Override

    public boolean isInitialized() {
        return true;
    }

    @Override

    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
