/*
 * Maps an Annotations collection to a lazy sequence over its entries, typed as Any?.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

object AnnotationsMapper : (Annotations) -> Any? {
    override fun invoke(parameterAnnotation: Annotations): Any? {
        return parameterAnnotation.asSequence()
    }
}
