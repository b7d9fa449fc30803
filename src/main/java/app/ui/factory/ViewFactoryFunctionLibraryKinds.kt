/*
 * Computes a value from a ViewFactoryFunction by its id. Each branch casts value to one
 * kotlin-reflect descriptor, scope or type class and reads it: a renderer with options applied, a
 * list of supertypes, member functions with their fake overrides, sets of member names, a
 * star-projection type or a supplied value. Nothing here keeps state, so every call works again
 * from value alone. Any id without a branch gives null, as does a branch whose source is missing.
 */
package app.ui.factory

import app.metadata.DeferredSupertypes
import app.metadata.DeserializedClassTypeScope
import app.types.ReadOnlySetWrapper
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.getName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.replace
import kotlin.reflect.jvm.internal.impl.types.starProjectionType
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

// Branches of ViewFactoryFunction.invoke that are copies of kotlin-reflect's own lambdas: they read
// private or protected members, private classes (AbstractTypeConstructor.Supertypes,
// DeserializedClassDescriptor's private inner scopes) or a library lambda object, so they cannot
// compile against the real library. Nothing in the app constructs ViewFactoryFunction with these ids.
// Kept verbatim, out of the build (build/excluded.txt).
private fun ViewFactoryFunction.libraryKinds(): Any? {
        // A value that is not of the type its id expects fails at the cast with
        // ClassCastException, not with null.
        when (this.id) {
            // withOptions returns a renderer built with the changes of RendererOptions.INSTANCE;
            // the cast narrows that result back to the impl type.
            0 -> return (this.value as DescriptorRendererImpl).withOptions(RendererOptions.INSTANCE) as DescriptorRendererImpl
            2 -> {
                val typeConstructor = this.value as IntegerLiteralTypeConstructor
                val comparable = typeConstructor.builtIns.comparable
                // The list starts with Comparable whose one argument is replaced by an
                // in-projection of typeConstructor.d_3, so it must stay mutable for the add below.
                val list: MutableList<SimpleType> = mutableListOf(comparable.defaultType.replace(listOf(TypeProjectionImpl(Variance.IN_VARIANCE, typeConstructor.d_3))))
                // Number joins only when the constructor is not limited to unsigned types, so the
                // list has one entry for unsigned-only literals and two otherwise.
                if (!IntegerLiteralTypeConstructor.`_access$isContainsOnlyUnsignedTypes`(typeConstructor)) {
                    list.add(typeConstructor.builtIns.numberType)
                }
                return list
            }
            3 -> {
                val scope = this.value as GivenFunctionsMemberScope
                val functions = scope.a()
                // List plus keeps order, so the fake overrides come first and the declared
                // functions follow them.
                return GivenFunctionsMemberScope.`_access$createFakeOverrides`(scope, functions) + functions
            }
            5 -> {
                val deferredSupertypes = this.value as DeferredSupertypes
                return deferredSupertypes.refiner.refineSupertypes(deferredSupertypes.owner)
            }
            7 -> {
                val deserializedClassTypeScope = this.value as DeserializedClassTypeScope
                // A HashSet lets a name that a supertype and this class both declare be kept only
                // once.
                val names = HashSet<Name>()
                val classDescriptor = deserializedClassTypeScope.classDescriptor
                for (type in classDescriptor.typeConstructor.supertypes) {
                    for (descriptor in type.memberScope.getContributedDescriptors()) {
                        // Only functions and properties add names; classes, constructors and other
                        // descriptors of a supertype scope are skipped.
                        if (descriptor !is SimpleFunctionDescriptor &&
                            descriptor !is PropertyDescriptor
                        ) {
                            continue
                        }
                        names.add(descriptor.name)
                    }
                }
                // Names of the class's own functions and properties come from its proto and are
                // resolved through getName on classDescriptor.c.nameResolver.
                for (function in classDescriptor.classProto.functionList) {
                    names.add(classDescriptor.c.nameResolver.getName(function.name))
                }
                for (property in classDescriptor.classProto.propertyList) {
                    names.add(classDescriptor.c.nameResolver.getName(property.name))
                }
                return names + names
            }
            8 -> {
                val deserializedMemberScope = this.value as DeserializedMemberScope
                val nonDeclaredNames = deserializedMemberScope.f()
                // If f() gives null the branch returns null, not a set built from the other two
                // sources.
                if (nonDeclaredNames != null) {
                    return deserializedMemberScope.`getClassNames$deserialization`() + deserializedMemberScope.b.b() + nonDeclaredNames
                }
                return null
            }
            13 -> {
                val abstractTypeConstructor = this.value as AbstractTypeConstructor
                return ReadOnlySetWrapper(abstractTypeConstructor.b())
            }
            14 -> return (this.value as StarProjectionImpl).a.starProjectionType()
            17 -> {
                val newCapturedTypeConstructor = this.value as NewCapturedTypeConstructor
                val supplier = newCapturedTypeConstructor.b
                // With no supplier the safe call yields null instead of throwing.
                return supplier?.invoke()
            }
        }
        // Ids 1, 4, 6, 9 to 12, 15, 16 and any others end here.
        return null
}
