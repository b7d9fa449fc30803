/*
 * Serializable wrapper for a Throwable; its equality and hash code delegate to the wrapped
 * exception's own equals and hashCode.
 */
package app.lazy

import java.io.Serializable

/**
 * Holds the [exception] that caused a failure.
 */
class Failure constructor(
    @JvmField val exception: Throwable
) : Serializable {

    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}
