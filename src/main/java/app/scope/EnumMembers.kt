/*
 * Builds the generated static members of a Kotlin enum scope on demand, as a zero-argument
 * function whose kind chooses which descriptors a call returns.
 */
package app.scope

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createEnumEntriesProperty
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createEnumValueOfMethod
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createEnumValuesMethod
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum

class EnumMembers(val scope: StaticScopeForKotlinEnum, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            // Returns valueOf first, then values; any kind other than 0 takes the entries-property
            // branch, not only kind 1.
            0 -> listOf<SimpleFunctionDescriptor>(createEnumValueOfMethod(scope.a), createEnumValuesMethod(scope.a))
            else -> listOf(createEnumEntriesProperty(scope.a))
        }
}
