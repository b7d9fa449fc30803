package rentato

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

// The neighbors of a class are the class descriptors of its direct supertypes.
public object SupertypeNeighbors : DFS.Neighbors<ClassDescriptor> {
    public override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        // Supertypes whose declaration is not a ClassDescriptor are skipped, so the walk never
        // reaches a null or non-class node.
        return current.typeConstructor.supertypes.asSequence().mapNotNull { supertype ->
            supertype.constructor.declarationDescriptor as? ClassDescriptor
        }.asIterable()
    }
}
