/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed methods by reflection once,
 * holding null for either one the runtime lacks.
 */
package app.util

import java.lang.reflect.Method

object ThrowableSupport {
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods
            .firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }

    private val getSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
}
