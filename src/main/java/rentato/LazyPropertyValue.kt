/*
 * Acts as a two-level function in the reflection runtime. With a nonzero kind, the storage manager
 * memoizes a kind-0 copy as a nullable lazy value, which is null when the evaluator finds no
 * initializer constant. With kind 0, the constant is looked up immediately.
 */
package rentato

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

// Kind 0 evaluates the field's initializer constant; any other kind wraps that evaluation in a nullable lazy value.
class LazyPropertyValue(public val scope: LazyJavaScope, public val field: JavaField, descriptor: JavaPropertyDescriptor, public val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Stored as a PropertyDescriptorImpl and cast back to JavaPropertyDescriptor when the kind-0
     * copy is built. The cast holds because the constructor only accepts a JavaPropertyDescriptor.
     */
    public val descriptor: PropertyDescriptorImpl = descriptor

    public override fun invoke(): Any? {
        if (kind != 0) {
            return scope.c.storageManager.createNullableLazyValue<Any?>(LazyPropertyValue(scope, field, descriptor as JavaPropertyDescriptor, 0))
        }
        return scope.c.components.javaPropertyInitializerEvaluator.getInitializerConstant(field, descriptor)
    }
}
