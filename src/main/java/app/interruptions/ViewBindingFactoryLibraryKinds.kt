/*
 * Turns an owner object into one computed value, chosen by a mode number. Modes 3 and 4 convert a
 * Java retention or target annotation argument into a map with at most one entry of converted
 * constants. Mode 8 collects the member scopes of a Java package's Kotlin binary classes. Each
 * branch casts the owner to the type it expects, so a mismatched owner fails with
 * ClassCastException, and an unknown mode throws IllegalArgumentException.
 */
package app.interruptions

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.listOfNonEmptyScopes

// Branches of ViewBindingFactory.invoke that are copies of kotlin-reflect's own lambdas: they read
// private (R8-renamed) members and internal functions of the real library and cannot compile
// against it. Nothing in the app constructs ViewBindingFactory with these modes. Kept verbatim, out
// of the build (build/excluded.txt).
private fun libraryKinds(mode: Int, owner: Any): Any = when (mode) {
            3 -> {
                // mapJavaRetentionArgument can give null, and then no map entry is built.
                val value: ConstantValue<*>? = JavaAnnotationTargetMapper
                    .mapJavaRetentionArgument((owner as JavaRetentionAnnotationDescriptor).d)
                val map = if (value != null) {
                    mapOf(JavaAnnotationMapper.RETENTION_ANNOTATION_VALUE to value)
                } else {
                    null
                }
                // The elvis keeps the result a Map in every case: with a value v the result is
                // {RETENTION_ANNOTATION_VALUE: v}, and otherwise it is an empty map.
                map ?: emptyMap()
            }
            4 -> {
                val argument: JavaAnnotationArgument? = (owner as JavaTargetAnnotationDescriptor).d
                // An array argument passes all of its elements, and a single enum argument is
                // wrapped in a one-element list, so both reach the same mapper. Any other argument
                // kind gives null and an empty map.
                val value: ConstantValue<*>? = when (argument) {
                    is JavaArrayAnnotationArgument ->
                        JavaAnnotationTargetMapper.mapJavaTargetArguments(argument.getElements())
                    is JavaEnumValueAnnotationArgument ->
                        JavaAnnotationTargetMapper.mapJavaTargetArguments(listOf(argument))
                    else -> null
                }
                val map = if (value != null) {
                    mapOf(JavaAnnotationMapper.TARGET_ANNOTATION_ALLOWED_TARGETS to value)
                } else {
                    null
                }
                map ?: emptyMap()
            }
            8 -> {
                val packageScope = owner as JvmPackageScope
                val scopes = ArrayList<MemberScope>()
                // Each binary class of the package is offered to the resolver, and only the part
                // scopes that come back non-null are collected.
                for (binaryClass in packageScope.b.binaryClasses.values) {
                    val partScope = packageScope.a.components.deserializedDescriptorResolver
                        .createKotlinPackagePartScope(packageScope.b, binaryClass)
                    if (partScope != null) {
                        scopes.add(partScope)
                    }
                }
                // The collected scopes pass through listOfNonEmptyScopes, and that result is
                // returned as an array.
                listOfNonEmptyScopes(scopes).toTypedArray()
            }
        else -> throw IllegalArgumentException()
}
