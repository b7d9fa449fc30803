/*
 * Casts its argument to String and returns the result of Kotlin reflection's internal
 * escapeClassName; any non-String argument throws ClassCastException.
 */
package functions

import callback.AuthErrorCallback
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents

object EscapeClassName : AuthErrorCallback {
    override fun invoke(o: Any?): Any {
        return SignatureBuildingComponents.escapeClassName(o as String)
    }
}
