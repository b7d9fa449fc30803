package app.lifecycle

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to [callback]; two instances are equal when they wrap the same function.
 */
class FunctionObserver(
    val kind: Int,
    val callback: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
    /**
     * Equality follows the wrapped function, so a new wrapper around an already registered
     * callback matches it on removal; hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
    }
    override fun getFunctionDelegate(): Function<*> = callback
    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
