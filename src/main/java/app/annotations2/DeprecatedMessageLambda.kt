/*
 * Builds the argument map for a Deprecated annotation mapped from Java: one entry that binds the
 * mapper's message parameter name to the fixed text.
 */
package app.annotations2

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue

object DeprecatedMessageLambda : Function0<Map<Name, ConstantValue<*>>> {
    override fun invoke(): Map<Name, ConstantValue<*>> {
        val name: Name = JavaAnnotationMapper.INSTANCE.`getDEPRECATED_ANNOTATION_MESSAGE$descriptors_jvm`()
        val value = StringValue("Deprecated in Java")
        // A new single-entry map is built on each call.
        val it: Map<Name, ConstantValue<*>> = mapOf(Pair(name, value))
        return it
    }
}
