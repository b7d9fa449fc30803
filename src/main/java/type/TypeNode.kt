/*
 * Links a Kotlin type to its parent node; the root's parent is null.
 */
package type

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeNode(val type: KotlinType, val parent: TypeNode?)
