/*
 * Exposes Member.isSynthetic as a one-argument function object whose reference metadata names that
 * Java method, returning the flag boxed as Any?.
 */
package app.reflect.adapter

import java.lang.reflect.Member
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

object SyntheticFlagRef :
    FunctionReference(1), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // A null or non-Member argument makes the cast throw.
        return (obj as Member).isSynthetic
    }
    override fun getOwner(): KDeclarationContainer = Member::class
    override val name: String
        get() = "isSynthetic"
    override fun getSignature(): String = "isSynthetic()Z"
}
