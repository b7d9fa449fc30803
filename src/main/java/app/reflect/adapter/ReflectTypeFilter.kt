/*
 * Bundles four type-inspection functions into one Lambda class, choosing the behavior by the index
 * fixed at construction; the companion holds one shared instance per index for callers to pass as
 * functions.
 */
package app.reflect.adapter

import java.lang.reflect.ParameterizedType
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.name.Name

/** [index] selects which of the four reflection helpers [invoke] performs. */
class ReflectTypeFilter(private val index: Int) :
    Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(type: Any?): Any? {
        when (this.index) {
            0 -> {
                val pType = type as ParameterizedType
                // Yields null when the owner type is absent or is not itself a ParameterizedType,
                // such as a plain Class.
                return pType.ownerType as? ParameterizedType
            }
            1 -> {
                return (type as ParameterizedType).actualTypeArguments.asSequence()
            }
            2 -> {
                // True for classes that have no simple name, such as anonymous classes.
                return (type as Class<*>).simpleName.isEmpty()
            }
            else -> {
                // Any index other than 0, 1 or 2 lands here, so an out-of-range index behaves like
                // SIMPLE_NAME_IDENTIFIER.
                val simpleName = (type as Class<*>).simpleName
                return if (Name.isValidIdentifier(simpleName)) {
                    Name.identifier(simpleName)
                } else {
                    null
                }
            }
        }
    }

    companion object {
        @JvmField
        val OWNER_TYPE = ReflectTypeFilter(0)
        @JvmField
        val TYPE_ARGUMENTS = ReflectTypeFilter(1)
        @JvmField
        val SIMPLE_NAME = ReflectTypeFilter(2)
        @JvmField
        val SIMPLE_NAME_IDENTIFIER = ReflectTypeFilter(3)
    }
}
