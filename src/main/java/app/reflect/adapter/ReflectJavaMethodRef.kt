/*
 * Converts a java.lang.reflect.Method to a ReflectJavaMethod; the singleton acts as a one-argument
 * function and names ReflectJavaMethod's constructor as its target.
 */
package app.reflect.adapter

import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod

object ReflectJavaMethodRef :
    FunctionReference(1), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // The cast throws when given null or any non-Method value.
        return ReflectJavaMethod(obj as Method)
    }
    override fun getOwner(): KDeclarationContainer = ReflectJavaMethod::class
    override val name: String
        get() = "<init>"
    override fun getSignature(): String = "<init>(Ljava/lang/reflect/Method;)V"
}
