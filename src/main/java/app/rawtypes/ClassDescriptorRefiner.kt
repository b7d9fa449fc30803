/*
 * Re-erases a raw type against the class that a type refiner resolves for the same class id. It
 * runs as the refiner callback: it yields null unless the refiner's module dependencies hold a
 * different descriptor for that id.
 */
package app.rawtypes

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class ClassDescriptorRefiner(
    private val substitution: RawSubstitution,
    private val type: SimpleType,
    private val classDescriptor: ClassDescriptor?,
    private val attributes: JavaTypeAttributes
) : Function1<KotlinTypeRefiner, SimpleType?> {
    override fun invoke(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType? {
        val classId = classDescriptor?.let { DescriptorUtilsKt.getClassId(it) }
        if (classId == null) return null
        val findClassInModule = kotlinTypeRefiner.findClassAcrossModuleDependencies(classId)
        return when {
            findClassInModule == null -> null
            // The same descriptor needs no refinement, so null tells the caller to keep the type
            // it already has.
            findClassInModule == classDescriptor -> null
            else -> substitution.eraseInflexibleBasedOnClassDescriptor(type, findClassInModule, attributes).first
        }
    }
}
