/*
 * Iterates an array or an AbstractList element by element; a single class picks its access path by
 * kind.
 */
package app.util.collections

/**
 * kind 1 walks an array and kind 0 an AbstractList, both from index 0.
 */
open class ElementIterator : Iterator<Any?> {
    private val kind: Int
    private val obj: Any?
    private var index: Int

    constructor(array: Array<out Any>) {
        kind = 1
        this.obj = array
        this.index = 0
    }

    constructor(collection: AbstractList<out Any>) {
        kind = 0
        this.obj = collection
        this.index = 0
    }

    final override fun hasNext(): Boolean {
        when (kind) {
            // The list size is read on every call, so adding or removing list elements during
            // iteration moves the point where it stops.
            0 -> return index < (obj as AbstractList<Any?>?)!!.size
            else -> return index < (obj as Array<Any?>?)!!.size
        }
    }

    final override fun next(): Any? {
        if (kind == 0) {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val value: Any? = (obj as AbstractList<Any?>?)!!.get(this.index++)
            return value
        } else {
            // The bounds exception detects the end instead of a hasNext check. Undoing the
            // increment leaves index at the array size, so hasNext stays false and every later
            // next throws again.
            try {
                val value2: Any? = (obj as Array<Any?>?)!![this.index++]
                return value2
            } catch (e: ArrayIndexOutOfBoundsException) {
                this.index--
                throw NoSuchElementException(e.message)
            }
        }
    }
}
