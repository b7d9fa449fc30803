/*
 * Resolves the type of the allowed-targets parameter on the built-in Target annotation class from
 * a module's built-ins. If that parameter cannot be found, it returns an error type instead.
 */
package app.annotations2

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

object AllowedTargetsTypeLambda : Function1<ModuleDescriptor, KotlinType> {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        // The parameter is looked up by name on the Target class taken from this module's
        // built-ins, and the lookup yields null when no such parameter exists.
        val parameter = DescriptorResolverUtils.getAnnotationParameterByName(
            JavaAnnotationMapper.INSTANCE.`getTARGET_ANNOTATION_ALLOWED_TARGETS$descriptors_jvm`(),
            module.builtIns.getBuiltInClassByFqName(StandardNames.FqNames.target)
        )
        val type = parameter?.getType()

        // Falling back to an error type means callers always get a KotlinType, never null.
        return type ?: ErrorUtils.createErrorType(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
