/*
 * Function object returning Member.isSynthetic for its argument, with the same metadata and result
 * as SyntheticFlagRef.
 */
package app.reflect.adapter

import java.lang.reflect.Member
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

object SyntheticMemberRef :
    FunctionReference(1), (Any?) -> Any? {
    override fun invoke(member: Any?): Any? {
        // Throws if the argument is null or not a Member.
        return (member as Member).isSynthetic
    }
    override fun getOwner(): KDeclarationContainer = Member::class
    override val name: String
        get() = "isSynthetic"
    override fun getSignature(): String = "isSynthetic()Z"
}
