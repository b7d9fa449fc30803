/*
 * Wraps an iterator in one of two ways. Kind 0 pairs each element with its zero-based position as
 * an IndexedValue. Kind 1 skips the first source.count elements of a DroppingSource and yields the
 * rest.
 */
package app.util.collections

import app.transform.DroppingSource

class IndexingIterator : Iterator<Any?> {
    private val iterator: Iterator<Any?>
    private var position: Int
    private val kind: Int

    constructor(iterator: Iterator<Any?>) {
        kind = 0
        this.iterator = iterator
        this.position = 0
    }

    constructor(source: DroppingSource) {
        kind = 1
        this.iterator = source.source.iterator()
        this.position = source.count
    }

    override fun hasNext(): Boolean {
        return if (kind == 0) {
            iterator.hasNext()
        } else {
            // Skipping happens lazily on the first hasNext or next call, with position counting
            // down to 0. For example, count 2 over a, b, c yields only c.
            while (position > 0 && iterator.hasNext()) {
                iterator.next()
                position--
            }
            iterator.hasNext()
        }
    }

    override fun next(): Any? {
        return if (kind == 0) {
            val index = position
            position = index + 1
            // Position turns negative only when the increment overflows after Int.MAX_VALUE
            // elements.
            if (index < 0) {
                throwIndexOverflow()
            }
            IndexedValue(index, iterator.next())
        } else {
            while (position > 0 && iterator.hasNext()) {
                iterator.next()
                position--
            }
            iterator.next()
        }
    }
}
