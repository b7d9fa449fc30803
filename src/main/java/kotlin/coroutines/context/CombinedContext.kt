/*
 * Implements a coroutine context of two or more elements as a left-leaning linked list, where each
 * node holds one element and the rest of the context on its left, ending in a plain Element.
 * Lookups check the node's own element before walking left. minusKey rebuilds only the nodes in
 * front of the removed element, and plus and toString run FoldOperation steps through fold.
 * Equality checks size and then membership, so element order does not matter.
 */
package kotlin.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * 由 element 和 left 组成的上下文链表
 */
class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun equals(other: Any?): Boolean {
        // Equal sizes plus every element of this being found in other means both hold the same
        // elements, in any order.
        return this === other || other is CombinedContext && other.size() == this.size()
                && other.containsAll(this)
    }

    // 链表中的元素个数，至少两个
    private fun size(): Int {
        var current = this
        // The count starts at 2 for this element and the left one; e.g. C over (B over A) gives 3.
        var size = 2
        while (true) {
            current = current.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var current = context
        while (true) {
            if (!contains(current.element)) return false
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return contains(next as Element)
            }
        }
    }

    override fun hashCode(): Int {
        // Summing the hash codes of all elements keeps the hash independent of order, which
        // matches equals.
        return this.left.hashCode() + this.element.hashCode()
    }


    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        // The left part is folded first, so the operation sees the leftmost element before this
        // node's element.
        return operation(this.left.fold(initial, operation), this.element)
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var accumulator = this

        while (true) {
            // 当集合过滤失败时，再过滤left
            accumulator.element[key]?.let { return it }
            when {
                // 不是CombinedContext，是普通context
                accumulator.left !is CombinedContext -> return accumulator.left[key]
                else -> accumulator = accumulator.left as CombinedContext
            }
        }

    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        return when {
            // 过滤到了
            // ele存在，取left
            this.element[key] != null -> this.left
            // ele不存在，在left内过滤
            else -> {
                // Example: removing B from C over (B over A) yields C over A.
                val newLeft = left.minusKey(key)
                when {
                    // left内没发生过滤，ele和left都没有，返回本身
                    newLeft === this.left -> this
                    // left去掉key后为空，剩下ele
                    newLeft === EmptyCoroutineContext -> this.element
                    // left有key，剔除后，ele + 新left
                    else ->{
                        CombinedContext(element, newLeft)
                    }
                }
            }
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext) this else context.fold<Any>(
            this,
            FoldOperation.MERGE
        ) as CoroutineContext
    }

    override fun toString(): String {
        // 拼接操作符，集合中取出ele，和累加器拼接
        return "[" + (fold<Any>("", FoldOperation.CONCATENATE) as String) + "]"
    }

}
