/*
 * Looks up members with one given name in a member scope, as a reusable function object. Kind 0
 * asks for functions, and any other kind asks for variables.
 */
package app.descriptors2

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class MemberScopeQuery(
    val name: Name,
    val kind: Int
) : (MemberScope) -> Any {
    /**
     * The return type is `Any`, so callers must cast the result to the collection type that
     * matches the kind they chose.
     */
    override fun invoke(scope: MemberScope): Any = when (kind) {
        0 -> scope.getContributedFunctions(name, NoLookupLocation.FROM_BUILTINS)
        else -> scope.getContributedVariables(name, NoLookupLocation.WHEN_GET_SUPER_MEMBERS)
    }
}
