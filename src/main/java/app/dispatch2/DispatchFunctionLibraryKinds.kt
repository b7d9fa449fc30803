/*
 * Maps a kind number to one kotlin-reflect step, casting it (the argument) and captured (the
 * receiver) to the types that kind needs and returning that step's result; an unlisted kind gives
 * null. Most kinds build or look up a descriptor for a name, class data or type parameter, while
 * kinds 22 and 27 are filters that answer a Boolean for a member. A wrong argument type for a kind
 * fails with ClassCastException at its cast.
 */
package app.dispatch2

import L3.j_2
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLoadingKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import kotlin.reflect.jvm.internal.impl.name.FqName

// Branches of DispatchFunction.invoke that are copies of kotlin-reflect's own lambdas: they read
// private, protected or missing (R8-renamed) members of the real library and cannot compile against
// it. Nothing in the app constructs DispatchFunction with these kinds. Kept verbatim, out of the
// build (build/excluded.txt).
private fun libraryKinds(kind: Int, it: Any?, captured: Any?): Any? = when (kind) {
        3 -> {
            val fqName = it as FqName
            val lib = captured as AbstractDeserializedPackageFragmentProvider

            // findPackage(fqName) may return null; then nothing is initialized and null is the result.
            lib.findPackage(fqName)?.apply { initialize(lib.components) }
        }

        4 -> {
            val classData = it as H3.a_2
            val deserializer = captured as ClassDeserializer

            deserializer.createClass(classData)
        }
        8 -> {
            val info = it as j_2
            val record = info.a
            val parent = captured as TypeParameterUpperBoundEraser

            // Kind 8 passes both fields of info to the eraser: a as the record and b as the second
            // argument of getErasedUpperBoundInternal.
            parent.getErasedUpperBoundInternal(record, info.b)
        }
        11 -> {
            (it as String).run {
                (captured as TypeRegistry<*, *>).idCounter.getAndIncrement()
            }
        }
        18 -> {
            val fqName = it as FqName
            val pkg = captured as NotFoundClasses

            // Kind 18 creates a new empty package fragment under the module of the not-found
            // classes on every call, one per name given.
            EmptyPackageFragmentDescriptor(pkg.module, fqName)
        }
        20 -> {
            val fqName = it as FqName
            val module = captured as ModuleDescriptorImpl

            // Kind 20 delegates to the module's factory, passing the module itself and its storage
            // manager along with the name.
            module.packageViewDescriptorFactory.compute(module, fqName, module.storageManager)
        }
        22 -> {
            val m = it as Method
            val c = captured as ReflectJavaClass

            // Synthetic methods are rejected first; of the rest, only an enum class drops its
            // values and valueOf methods, so for a non-enum class every non-synthetic method
            // passes.
            if (m.isSynthetic) false else !(c.isEnum && c.isEnumValuesOrValueOf(m))
        }
        25 -> {
            val annotationArg = it as JavaAnnotation
            val annotations = captured as LazyJavaAnnotations
            // Kind 25 maps or resolves each Java annotation with the annotations' context and
            // their freshly-supported flag.
            JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(
                annotationArg, annotations.c, annotations.areAnnotationsFreshlySupported)
        }
        26 -> {
            val typeParam = it as JavaTypeParameter
            val resolver = captured as LazyJavaTypeParameterResolver

            // Type parameters missing from typeParameters give null. Otherwise the index is
            // typeParametersIndexOffset plus the stored shift, e.g. 2 and shift 1 give index 3.
            resolver.typeParameters.get(typeParam)?.let {
                val indexShift = it
                // The child context comes from the resolver's context and is then given the
                // default type qualifiers of the containing declaration's annotations, before the
                // descriptor is made with it.
                val childContext = ContextKt.child(resolver.c, resolver)
                val context = ContextKt.copyWithNewDefaultTypeQualifiers(childContext, resolver.containingDeclaration.annotations)
                val oldIndex = resolver.typeParametersIndexOffset + indexShift
                val containingDeclaration = resolver.containingDeclaration
                LazyJavaTypeParameterDescriptor(context, typeParam, oldIndex, containingDeclaration)
            }
        }
        27 -> {
            // A method is kept only when memberFilter accepts it and it is not an Object method
            // declared in an interface.
            val method = it as JavaMethod
            val index = captured as ClassDeclaredMemberIndex

            (index.memberFilter.invoke(method)
                    && !JavaLoadingKt.isObjectMethodInInterface(method))
        }
        28 -> {
            val declarator = captured as LazyJavaClassDescriptor
            // Kind 28 builds a fresh member scope for the class each time; the fourth argument is
            // true only when an additional supertype class descriptor is present.
            LazyJavaClassMemberScope(
                declarator.c,
                declarator,
                declarator.jClass,
                declarator.additionalSupertypeClassDescriptor != null,
                declarator.unsubstitutedMemberScope
            )
        }
        else -> null
}
