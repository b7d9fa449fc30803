@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lazy

import java.io.Serializable
import kotlin.Lazy

/**
 * [Lazy] that runs its initializer at most once, synchronizing on itself.
 */
class Lazy2<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    override val value: T
        get() {
            var value: Any?
            value = _value
            // Fast path: once a value is stored, the volatile read returns it without locking.
            if (value !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }
            synchronized(lock) {
                // Re-read under the lock because another thread may have stored a value since the
                // first check.
                value = _value
                if (value !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    return value as T
                }
                val value2 = initializer!!()
                _value = value2
                // Cleared only after a successful run; if the initializer throws, the next read
                // calls it again.
                initializer = null
                return value2
            }
        }

    override fun isInitialized() = _value !== UNINITIALIZED_VALUE

    override fun toString() = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    // Serialized as its value: the placeholder for a value not yet computed can't be written.
    private fun writeReplace(): Any = lazyOf(value)

    private val lock = this
}
