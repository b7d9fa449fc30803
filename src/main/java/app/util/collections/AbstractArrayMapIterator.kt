/*
 * Iterates the non-null slots of an array map's data array in index order. hasNext finds the next
 * value ahead of time, and next consumes it.
 */
package app.util.collections

import kotlin.reflect.jvm.internal.impl.util.`ArrayMapImpl$iterator$1`

abstract class AbstractArrayMapIterator : Iterator<Any?> {
    var nextValue: Any? = null
    var state: Int = 0

    // Moves to the next non-null slot of the array map; state 1 = value ready, 2 = done, 3 = failed
    fun advance(): Boolean {
        // State 3 is set first, so if the cast or the array access below throws, later hasNext
        // calls fail instead of retrying.
        this.state = 3
        val iterator = this as `ArrayMapImpl$iterator$1`
        val data = iterator.`this$0`.data
        do {
            // Example: from index 0 over data [a, null, b], the loop skips slot 1 and stops at 2,
            // storing b with state 1.
            iterator.index++
        } while (iterator.index < data.size && data[iterator.index] == null)
        if (iterator.index >= data.size) {
            iterator.state = 2
        } else {
            iterator.nextValue = data[iterator.index]
            iterator.state = 1
        }
        return this.state == 1
    }

    override fun hasNext(): Boolean {
        return when (this.state) {
            0 -> advance()
            1 -> true
            2 -> false
            else -> throw IllegalArgumentException("hasNext called when the iterator is in the FAILED state.")
        }
    }

    override fun next(): Any? {
        val currentValue: Any?
        if (this.state == 1) {
            // Resetting to 0 makes the following hasNext call advance again instead of returning
            // the value already consumed.
            this.state = 0
            currentValue = this.nextValue
        } else {
            if (this.state == 2 || !advance()) {
                throw NoSuchElementException()
            }
            this.state = 0
            currentValue = this.nextValue
        }
        return currentValue
    }
}
