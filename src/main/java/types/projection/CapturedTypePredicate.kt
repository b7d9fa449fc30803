/*
 * Wraps CapturedTypeConstructorKt.isCaptured as a function object that answers whether an
 * unwrapped type is captured.
 */
package types.projection

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object CapturedTypePredicate: (UnwrappedType) -> Boolean {
            // 是否捕获
            override fun invoke(Type: UnwrappedType): Boolean = CapturedTypeConstructorKt.isCaptured(Type)
        }
