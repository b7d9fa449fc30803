/*
 * Two function objects over one type alias descriptor: one refines the alias and yields its
 * default type, and the other tells whether a type names a type parameter declared outside that
 * alias.
 */
package descriptors.views

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

internal class AliasRefinedDefaultType(private val descriptor: AbstractTypeAliasDescriptor) : (KotlinTypeRefiner) -> SimpleType? {
        override fun invoke(refiner: KotlinTypeRefiner): SimpleType? {
            // Null when refining the descriptor yields nothing.
            return refiner.refineDescriptor(descriptor)?.defaultType
        }
    }

internal class AliasTypeParameterCheck(private val descriptor: AbstractTypeAliasDescriptor) : (UnwrappedType) -> Boolean {
        override fun invoke(type: UnwrappedType): Boolean {
            // Error types give false before their constructor is looked at.
            if (KotlinTypeKt.isError(type)) return false
            val descriptor = type.constructor.declarationDescriptor
            // The local descriptor shadows the field, so this.descriptor is what compares against
            // the alias.
            return descriptor is TypeParameterDescriptor &&
                   descriptor.containingDeclaration != this.descriptor
        }
    }
