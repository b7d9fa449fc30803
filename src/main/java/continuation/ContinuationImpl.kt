/*
 * Continuation base that knows its coroutine context and caches its intercepted wrapper. If no
 * context is given, it takes the completion's context. Reading context with neither set throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INVISIBLE_ABSTRACT_MEMBER_FROM_SUPER")

package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.CompletedContinuation

internal abstract class ContinuationImpl(completion: Continuation<Any?>?, private val _context: CoroutineContext?) : BaseContinuationImpl(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    private var intercepted: Continuation<Any>? = null

    override val context: CoroutineContext
        get() = _context!!

    /**
     * The wrapper is created once from the context's ContinuationInterceptor, or is this object
     * when there is none, and is then reused.
     */
    fun intercepted(): Continuation<Any> {
        return intercepted
            ?: ((context[ContinuationInterceptor] as ContinuationInterceptor?)?.interceptContinuation<Any>(this) ?: this)
                .also { intercepted = it }
    }

    /**
     * The wrapper is handed back to the interceptor, unless it is this object. The field is then
     * set to CompletedContinuation to mark the continuation as finished.
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation

    }
}
