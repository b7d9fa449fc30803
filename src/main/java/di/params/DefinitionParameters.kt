package di.params

import kotlin.reflect.KClass

class DefinitionParameters(val values: List<Any?>) {

    /**
     * Find first value of a given Type or null
     */
    fun<T : Any> firstMatching(clazz: KClass<T>): T? {
        for (x in values) {
            // Null entries never match, so a null result always means no value of that type was
            // found.
            if (clazz.isInstance(x) && x != null) {
                return x as T
            }
        }
        return null
    }

    override fun toString(): String = "DefinitionParameters${values.toList()}"
}
