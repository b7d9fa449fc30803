/*
 * Defers computing the erased upper bound of a Java type parameter until the result is first asked
 * for. On invoke, it passes the stored parameter and attributes to the resolver's upper-bound
 * eraser.
 */
package app.rawtypes

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class RawUpperBoundComputation(
    private val resolver: JavaTypeResolver,
    private val typeParameter: TypeParameterDescriptor,
    private val attributes: JavaTypeAttributes,
    private val constructor: TypeConstructor,
    private val type: JavaClassifierType
) : Function0<KotlinType> {
    override fun invoke(): KotlinType {
        return resolver.typeParameterUpperBoundEraser.getErasedUpperBound(
            typeParameter,
            attributes.withDefaultType(constructor.declarationDescriptor?.defaultType)
                .markIsRaw(type.isRaw)
        )
    }
}
