/*
 * Supplies the two step functions that CombinedContext passes to fold: kind 0 joins element
 * strings with commas, and any other kind merges one element into an accumulated context. Merging
 * first removes any element with the same key, so the new element replaces it. It then keeps the
 * ContinuationInterceptor as the outermost node, so a lookup finds it on the first check.
 */
package kotlin.coroutines.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * CoroutineContext 的 fold 操作：0 拼接元素字符串，1 合并上下文
 */
class FoldOperation(private val kind: Int) :
    (Any, CoroutineContext.Element) -> Any {

    override fun invoke(acc: Any, element: CoroutineContext.Element): Any {

        return when (kind) {
            // Example: for elements A then B, starting from an empty string, the steps give "A"
            // and then "A, B".
            0 -> when {
                (acc as String).isEmpty() -> element.toString()
                else -> "$acc, $element"
            }

            else -> {
                val accumulator = acc as CoroutineContext
                // Removing the key here is what lets a later element replace an earlier one with
                // the same key instead of duplicating it.
                val minusKey = accumulator.minusKey(element.key)
                when {
                    // 累加器去掉key后为空, element本身就是新集合
                    minusKey === EmptyCoroutineContext -> element
                    else -> {
                        // 非空集合中，看下是否需要拦截
                        // ‼️累加器取出拦截器
                        val interceptor = minusKey[ContinuationInterceptor]
                        when {
                            // 累加器没有拦截器
                            interceptor == null -> CombinedContext(
                                element,
                                minusKey
                            )

                            // 累加器有拦截器,
                            else ->{

                                // 去掉拦截器后剩下的元素
                                val left = minusKey.minusKey(ContinuationInterceptor)
                                // 累加器有拦截器, 且剔除key后不存在其他元素
                                when {
                                // 拦截器作为最外层元素
                                    left === EmptyCoroutineContext -> CombinedContext(
                                        interceptor,
                                        element
                                    )
                                    else -> CombinedContext(
                                        interceptor,
                                        CombinedContext(element, left)
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    companion object {
        /**
         * These are shared instances; the kind value alone selects the branch taken in invoke.
         */
        val CONCATENATE = FoldOperation(0)
        val MERGE = FoldOperation(1)
    }
}
