/*
 * Adapts a java.lang.reflect.Field into a ReflectJavaField through a one-argument function object
 * that describes itself as that class's constructor reference.
 */
package app.reflect.adapter

import java.lang.reflect.Field
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField

object ReflectJavaFieldRef :
    FunctionReference(1), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // A null or non-Field argument makes the cast throw.
        return ReflectJavaField(obj as Field)
    }
    override fun getOwner(): KDeclarationContainer = ReflectJavaField::class
    override val name: String
        get() = "<init>"
    override fun getSignature(): String = "<init>(Ljava/lang/reflect/Field;)V"
}
