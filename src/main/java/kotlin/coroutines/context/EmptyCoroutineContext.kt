/*
 * Provides the context with no elements: lookups return null, fold returns the initial value
 * untouched, adding yields the other context, and removal yields itself. CombinedContext and
 * FoldOperation compare against this object by identity to detect a context that has become empty.
 */
package kotlin.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * An empty coroutine context.
 */
public object EmptyCoroutineContext : CoroutineContext, Serializable {
    public override fun <E : Element> get(key: Key<E>): E? = null

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun minusKey(key: Key<*>): CoroutineContext = this

    public override fun hashCode(): Int = 0

    public override fun toString(): String = "EmptyCoroutineContext"
}
