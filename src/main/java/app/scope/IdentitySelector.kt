/*
 * Supplies three shared one-argument functions that return their input unchanged after casting it
 * to a callable, simple function or property descriptor, as chosen by kind.
 */
package app.scope

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

class IdentitySelector(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    companion object {
        @JvmField
        val CALLABLE = IdentitySelector(1, 0)

        @JvmField
        val SIMPLE_FUNCTION = IdentitySelector(1, 1)

        @JvmField
        val PROPERTY = IdentitySelector(1, 2)
    }

    override operator fun invoke(input: Any?): Any? =
        when (kind) {
            // A null input or a descriptor of another type throws instead of returning.
            0 -> input as CallableDescriptor
            1 -> input as SimpleFunctionDescriptor
            else -> input as PropertyDescriptor
        }
}
