@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lazy

import java.io.Serializable
import kotlin.Lazy

/**
 * Describes an implementation of [Lazy] on which it is safe to call [value] only from a single thread, or
 * otherwise ensured externally.
 */
class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UNINITIALIZED_VALUE
    override val value: T
        get() {
            // Not synchronized; concurrent first reads can run the initializer more than once.
            if (_value === UNINITIALIZED_VALUE) {
                _value = initializer!!()
                // Cleared only after a successful run; if the initializer throws, the next read
                // retries.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized() = _value !== UNINITIALIZED_VALUE

    override fun toString() = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    // Serialized as its value: the placeholder for a value not yet computed can't be written.
    private fun writeReplace(): Any = lazyOf(value)
}
