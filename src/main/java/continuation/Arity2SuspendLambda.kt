/*
 * Abstract base for suspend lambdas that take two arguments. It builds on ContinuationImpl and
 * fixes arity at 2. toString shows the lambda form while there is no completion, and the
 * continuation form once it is running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INVISIBLE_ABSTRACT_MEMBER_FROM_SUPER")

package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class Arity2SuspendLambda(completion: Continuation<Any?>?) : ContinuationImpl(completion), FunctionBase<Any?> {

    override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
    }
    override val arity: Int = 2
}
