/*
 * Supplies new instances when FactoryPool's pool has none to hand out.
 */
package app.pool;

public interface Factory {
    Object create();
}
