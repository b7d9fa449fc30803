/*
 * Single-method interface returning an Object, so a lambda can implement it.
 */
package app.util2;

public interface ValueSupplier {
    Object get();
}
