/*
 * Acts as a predicate over callable members. It is true only for members that are real
 * declarations and whose containing class is accepted by `JavaToKotlinClassMapper.isMutable`.
 */
package app.descriptors2

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class MutableClassMemberFilter(
    val customizer: JvmBuiltInsCustomizer
) : (CallableMemberDescriptor) -> Boolean {

    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        // Members of any other kind, such as fake overrides or delegated members, are rejected
        // without looking at their class.
        return if (descriptor.getKind() == CallableMemberDescriptor.Kind.DECLARATION) {
            // The cast expects the member to sit directly in a class. A container that is not a
            // `ClassDescriptor` throws `ClassCastException`.
            JavaToKotlinClassMapper.INSTANCE.isMutable(descriptor.getContainingDeclaration() as ClassDescriptor)
        } else {
            false
        }
    }
}
