/*
 * Presents a fixed window of backing, from fromIndex up to but not including toIndex, without
 * copying. The range is checked against backing.size once, at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.collections

import java.util.RandomAccess

class SubList<T : Any>(
    private val backing: AbstractList<T>,
    private val fromIndex: Int,
    toIndex: Int,
) : AbstractList<T>(), RandomAccess {
    override val size: Int

    init {
        AbstractList.checkRangeIndexes(fromIndex, toIndex, backing.size)
        this.size = toIndex - fromIndex
    }

    public override fun get(index: Int): T {
        if (index < 0 || index >= this.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${this.size}")
        }
        // Example: fromIndex 2 and toIndex 5 give size 3, and get(1) reads backing[3].
        return backing.get(this.fromIndex + index)
    }
}
