/*
 * An Error that carries only a message, so handlers that catch only Exception let it pass.
 */
package app.lazy;

public final class LazyException extends Error {
    public LazyException(String str) {
        super(str);
    }
}
