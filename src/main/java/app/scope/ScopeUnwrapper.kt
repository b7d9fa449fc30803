package app.scope

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * kind picks the branch: 0 unwraps a MemberScope, any other value hands the provided Iterable to
 * toSet.
 */
class ScopeUnwrapper(val provider: () -> Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            // An AbstractScopeAdapter is replaced by its actualScope; any other scope is returned
            // as is.
            0 -> (provider() as MemberScope).let { scope -> if (scope is AbstractScopeAdapter) scope.actualScope else scope }
            else -> (provider() as Iterable<*>).toSet()
        }
}
