/*
 * Serializable two-value data class printed as (first, second).
 */
package app.lazy

import java.io.Serializable

data class DescriptorPair<A, B>(
    val first: A,
    val second: B
) : Serializable {

    override fun toString(): String = "($first, $second)"
}
