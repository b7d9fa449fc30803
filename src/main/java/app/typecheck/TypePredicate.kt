/*
 * Puts four tests on an UnwrappedType into one function class and selects the test by kind. Each
 * test returns a Boolean boxed as Any, so callers must cast the result.
 */
package app.typecheck

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class TypePredicate(arity: Int, private val kind: Int) : Lambda<Any>(arity), Function1<UnwrappedType, Any> {
    override fun invoke(type: UnwrappedType): Any {
        return when (kind) {
            // A type whose constructor has no declaration descriptor yields false without calling
            // isTypeAliasParameter.
            0 -> type.constructor.declarationDescriptor?.let { TypeUtilsKt.isTypeAliasParameter(it) } ?: false
            1 -> TypeUtils.isTypeParameter(type)
            2 -> {
                val descriptor = type.constructor.declarationDescriptor
                // This is true when the constructor declares a type alias or a type parameter. A
                // missing descriptor fails both is-checks and gives false.
                descriptor is TypeAliasDescriptor || descriptor is TypeParameterDescriptor
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here. It is true for a builder-inference
                // stub, a type-variable constructor or an error type.
                type is StubTypeForBuilderInference ||
                        type.constructor is TypeVariableTypeConstructorMarker ||
                        KotlinTypeKt.isError(type)
            }
        }
    }
    companion object {
        val aliasParameterCheck = TypePredicate(1, 0)
        val typeParameterCheck = TypePredicate(1, 1)
        val typeAliasOrParameterCheck = TypePredicate(1, 2)
        val stubOrErrorCheck = TypePredicate(1, 3)
    }
}
