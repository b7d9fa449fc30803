/*
 * Wraps a java.lang.reflect.Constructor in a ReflectJavaConstructor through a singleton function
 * object whose reference metadata names that class's constructor.
 */
package app.reflect.adapter

import java.lang.reflect.Constructor
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaConstructor

object ReflectJavaConstructorRef :
    FunctionReference(1), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // A null or non-Constructor argument makes the cast throw.
        return ReflectJavaConstructor(obj as Constructor<*>)
    }
    override fun getOwner(): KDeclarationContainer = ReflectJavaConstructor::class
    override val name: String
        get() = "<init>"
    override fun getSignature(): String = "<init>(Ljava/lang/reflect/Constructor;)V"
}
