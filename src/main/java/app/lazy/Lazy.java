/*
 * Contract for a value made on demand: getValue yields it, and isInitialized reports whether it
 * exists yet.
 */
package app.lazy;

public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
