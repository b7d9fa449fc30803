/*
 * Returns the standard library's internal EmptyList singleton, which the suppression allows this
 * file to reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package functions

import kotlin.collections.EmptyList
import kotlin.jvm.functions.Function0

object EmptyProvider : Function0<Any> {
    override fun invoke(): Any {
        return EmptyList
    }
}
