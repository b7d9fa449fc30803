/*
 * Picks one kotlin-reflect computation by an integer kind and runs it on a receiver and an
 * argument, each cast to the type that kind expects. The branches resolve a function descriptor
 * from its JVM signature, turn a type's arguments into KTypeProjections, render an annotation as
 * text and build the Cloneable interface descriptor. Others produce refined supertypes and types,
 * member scopes, Java package fragments and the class names known in a package. A receiver or
 * argument of the wrong type for its kind fails with a ClassCastException at the cast.
 */
package app.space

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import g3.o0_2
import g3.q0_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefinerKt
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
            4 -> {
                val holder = receiver as L3.a_2
                val ctor = argument as AbstractTypeConstructor
                // The constructor's supertypes go through refineTypes together with the holder's
                // field, and the refined list is returned as is.
                return KotlinTypeRefinerKt.refineTypes(holder.a, ctor.getSupertypes())
            }
            5 -> {
                val refiner = receiver as KotlinTypeRefiner
                val marker = argument as LazyWrappedType
                // Invoking the computation forces the wrapped type, so the refiner works on the
                // underlying type rather than on the lazy wrapper.
                val unwrapped = (marker.computation).invoke() as KotlinTypeMarker
                return refiner.refineType(unwrapped)
            }
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

// Branches of FunctionDispatcher.invoke that are copies of kotlin-reflect's own lambdas: they use
// internal classes (KFunctionImpl, KTypeImpl, RuntimeTypeMapper), private or package-private members
// and classes, or R8-renamed library lambdas (L3, g3, h3), so they cannot compile against the real
// library. Nothing in the app constructs FunctionDispatcher with these kinds. Kept verbatim, out of
// the build (build/excluded.txt).
private fun libraryKinds(kind: Int, receiver: Any?, argument: Any?): Any? {
        when (kind) {
            7 -> {
                val g = receiver as kotlin.reflect.jvm.internal.KFunctionImpl
                val signature = argument as String
                val container = g.container
                val jvmDesc = g.signature
                // The JVM name <init> stands for a constructor, so constructors become the
                // candidates; any other name looks up functions by that identifier.
                val candidates = if (signature == "<init>") {
                    container.constructorDescriptors.toList()
                } else {
                    container.getFunctions(Name.identifier(signature))
                }
                // A candidate survives only if its mapped JVM signature string equals the
                // function's own signature exactly.
                val filtered = candidates.filter {
                    kotlin.reflect.jvm.internal.RuntimeTypeMapper.mapSignature(it as FunctionDescriptor).asString() == jvmDesc
                }
                // Zero matches and several matches are both errors. The message lists every
                // candidate on its own line, or says no members were found when that list renders
                // empty.
                if (filtered.size != 1) {
                    val detail = candidates.joinToString("\n", transform = g3.b.i)
                    val message = if (detail.isEmpty()) {
                        " no members found"
                    } else {
                        "\n$detail"
                    }
                    throw kotlin.reflect.jvm.internal.KotlinReflectionInternalError("Function '$signature' (JVM signature: $jvmDesc) not resolved in $container:$message")
                }
                return filtered.first()
            }
            8 -> {
                val typeImpl = receiver as kotlin.reflect.jvm.internal.KTypeImpl
                val projections = typeImpl.type.getArguments()
                // A type with no arguments, such as a plain String, returns an empty list before
                // the lazy type parameters are ever set up.
                if (projections.isEmpty()) {
                    return emptyList<Any>()
                }
                // PUBLICATION mode lets racing threads each compute the value, but only one result
                // is published and shared by every projection.
                val typeParams = lazy(LazyThreadSafetyMode.PUBLICATION, q0_2(typeImpl, 0))
                return projections.mapIndexed { index, projection ->
                    when {
                        // A star projection has no type, so it maps straight to KTypeProjection.STAR.
                        projection.isStarProjection() -> KTypeProjection.STAR
                        else -> {
                            val projType = projection.getType()
                            // A type attribute is built only when argument is non-null; with a
                            // null argument, every KTypeImpl is created with none.
                            val typeAttr = if (argument == null) null else o0_2(typeImpl, index, typeParams)
                            val type = kotlin.reflect.jvm.internal.KTypeImpl(projType, typeAttr)
                            // Each projection kind maps one-to-one onto KVariance: for example,
                            // out String becomes KTypeProjection(KVariance.OUT, String).
                            when (projection.getProjectionKind()) {
                                Variance.INVARIANT -> KTypeProjection(KVariance.INVARIANT, type)
                                Variance.IN_VARIANCE -> KTypeProjection(KVariance.IN, type)
                                Variance.OUT_VARIANCE -> KTypeProjection(KVariance.OUT, type)
                            }
                        }
                    }
                }
            }
            9 -> {
                val clazz = receiver as Class<*>
                val map = argument as Map<*, *>
                val sb = StringBuilder()
                // The text has the form @ plus the canonical class name, then the entries joined
                // by ", " inside parentheses; an empty map still ends in "()".
                sb.append('@')
                sb.append(clazz.getCanonicalName())
                map.entries.joinTo(sb, ", ", "(", ")", transform = h3.c.d)
                return sb.toString()
            }
            10 -> {
                val factory = receiver as JvmBuiltInClassDescriptorFactory
                val storage = argument as StorageManager
                // The containing declaration is computed from the module first, and Cloneable is
                // then declared there as an abstract interface whose only supertype is Any.
                val parent = (factory.computeContainingDeclaration).invoke(factory.moduleDescriptor) as DeclarationDescriptor
                val name = JvmBuiltInClassDescriptorFactory.CLONEABLE_NAME
                val module = factory.moduleDescriptor
                val supertypes = listOf(module.getBuiltIns().getAnyType())
                val impl = ClassDescriptorImpl(
                    parent,
                    name,
                    Modality.ABSTRACT,
                    ClassKind.INTERFACE,
                    supertypes,
                    SourceElement.NO_SOURCE,
                    false,
                    storage
                )
                // initialize runs after construction because the Cloneable member scope takes the
                // descriptor itself; the class gets no constructors and no primary constructor.
                impl.initialize(CloneableClassScope(storage, impl), emptySet(), null)
                return impl
            }
            12 -> {
                val holder = receiver as ScopesHolderForClass<*>
                val refiner = argument as KotlinTypeRefiner
                // The holder's scope factory is called with this refiner, so the member scope
                // returned is the one built for that refiner.
                return (holder.scopeFactory).invoke(refiner) as MemberScope
            }
            18 -> {
                val provider = receiver as LazyJavaPackageFragmentProvider
                val fragmentContext = provider.c
                val javaPackage = argument as JavaPackage
                // Each call builds a new fragment for the Java package; nothing is cached at this
                // point.
                return LazyJavaPackageFragment(fragmentContext, javaPackage)
            }
            19 -> {
                val resolverContext = receiver as LazyJavaResolverContext
                val scope = argument as LazyJavaPackageScope
                // The finder is asked about the fully qualified name of the scope's owner, and its
                // set of known class names is returned unchanged.
                val fqName = (scope.ownerDescriptor).getFqName()
                return resolverContext.getComponents().getFinder().knownClassNamesInPackage(fqName)
            }
        }
        // Any kind with no branch in this when, such as 11 or 13, ends here and yields null.
        return null
}
