/*
 * Returns the exception held by a Failure; for any other object, null included, the instanceof
 * test fails and the result is null.
 */
package app.lazy;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    public static final Throwable exceptionOrNull(Object $this$exceptionOrNull) {
        return $this$exceptionOrNull instanceof Failure ? ((Failure) $this$exceptionOrNull).exception : null;
    }
}
