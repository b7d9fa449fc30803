package app.space

import android.content.ComponentCallbacks
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ExitSpaceCoroutine
import com.motorola.om.domain.controller.ComponentsController
import com.motorola.om.presentation.authentication.AuthenticationActivity
import com.motorola.om.presentation.tile.OmTileActivity
import org.koin.android.ext.android.getKoinScope
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import g3.o0_2
import g3.q0_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefinerKt
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Each kind is a separate deferred computation; receiver and argument are the values it captured.
class FunctionDispatcher : Lambda<Any?>, () -> Any? {

    val kind: Int
    val receiver: Any?
    val argument: Any?

    constructor(kind: Int, receiver: Any?, argument: Any?) : super(0) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Each cast throws ClassCastException if the captured values don't match the kind. Any kind
     * above 19 falls to the last branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val scope = (receiver as ComponentCallbacks).getKoinScope()
                // A null qualifier is accepted and passed through unchanged.
                val qualifier = argument as org.koin.core.qualifier.Qualifier?
                return scope.get(ComponentsController::class, qualifier, null)
            }
            1 -> {
                val component = receiver as org.koin.core.component.KoinComponent
                val scope = (component.getKoin().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope
                val qualifier = argument as org.koin.core.qualifier.Qualifier?
                return scope.get(ComponentsController::class, qualifier, null)
            }
            2 -> {
                val activity = receiver as AuthenticationActivity
                // -1 is Activity.RESULT_OK. It is set before the exit work is launched on IO, so
                // it is already in place when that work finishes.
                activity.setResult(-1)
                val scope = activity.lifecycleScope
                scope.launch(Dispatchers.IO, block = ExitSpaceCoroutine(activity, argument as String))
                return Unit
            }
            3 -> {
                val tile = receiver as OmTileActivity
                tile.showSpacesSelectionDialog(argument as List<Nothing>)
                return Unit
            }
            4 -> {
                val holder = receiver as L3.a_2
                val ctor = argument as AbstractTypeConstructor
                return KotlinTypeRefinerKt.refineTypes(holder.a, ctor.getSupertypes())
            }
            5 -> {
                val refiner = receiver as KotlinTypeRefiner
                val marker = argument as LazyWrappedType
                // The wrapped type's computation is forced first, then the result is refined.
                val unwrapped = (marker.computation).invoke() as KotlinTypeMarker
                return refiner.refineType(unwrapped)
            }
            6 -> {
                val ctor = receiver as NewCapturedTypeConstructor
                val refiner = argument as KotlinTypeRefiner
                val supertypes = ctor.getSupertypes()
                // Every supertype must be an UnwrappedType, or the cast throws.
                return supertypes.map { (it as UnwrappedType).refine(refiner) }
            }
            7 -> {
                val g = receiver as kotlin.reflect.jvm.internal.KFunctionImpl
                val signature = argument as String
                val container = g.container
                val jvmDesc = g.signature
                // "<init>" selects constructors. Any other string is looked up as a member
                // function name.
                val candidates = if (signature == "<init>") {
                    container.constructorDescriptors.toList()
                } else {
                    container.getFunctions(Name.identifier(signature))
                }
                val filtered = candidates.filter {
                    kotlin.reflect.jvm.internal.RuntimeTypeMapper.mapSignature(it as FunctionDescriptor).asString() == jvmDesc
                }
                // Exactly one candidate must match the JVM descriptor. None or several throws,
                // listing the candidates, or " no members found" when there were none.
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
                // With no type arguments, the lazy type-parameter list is never built.
                if (projections.isEmpty()) {
                    return emptyList<Any>()
                }
                // PUBLICATION lets concurrent callers compute in parallel; the first value stored
                // is the one every caller sees.
                val typeParams = lazy(LazyThreadSafetyMode.PUBLICATION, q0_2(typeImpl, 0))
                return projections.mapIndexed { index, projection ->
                    when {
                        // A star projection has no type, so it maps straight to KTypeProjection.STAR.
                        projection.isStarProjection() -> KTypeProjection.STAR
                        else -> {
                            val projType = projection.getType()
                            // A null argument gives no per-index attribute to the built type.
                            val typeAttr = if (argument == null) null else o0_2(typeImpl, index, typeParams)
                            val type = kotlin.reflect.jvm.internal.KTypeImpl(projType, typeAttr)
                            // Covers all three Variance values, so the when yields a value for
                            // every projection.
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
                // The shape is "@", the canonical name, then the entries inside "(" ")" joined by
                // ", ". A class with no canonical name appends "null".
                val sb = StringBuilder()
                sb.append('@')
                sb.append(clazz.getCanonicalName())
                map.entries.joinTo(sb, ", ", "(", ")", transform = h3.c.d)
                return sb.toString()
            }
            10 -> {
                val factory = receiver as JvmBuiltInClassDescriptorFactory
                val storage = argument as StorageManager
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
                // Runs after construction because the member scope needs impl itself.
                impl.initialize(CloneableClassScope(storage, impl), emptySet(), null)
                return impl
            }
            11 -> {
                val cache = JavaResolverCache.EMPTY
                val descriptor = argument as ClassDescriptor
                // The copy uses the empty resolver cache, not the original's.
                return (receiver as LazyJavaClassDescriptor).`copy$descriptors_jvm`(cache, descriptor)
            }
            12 -> {
                val holder = receiver as ScopesHolderForClass<*>
                val refiner = argument as KotlinTypeRefiner
                return (holder.scopeFactory).invoke(refiner) as MemberScope
            }
            13 -> {
                val factory = receiver as org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
                val modelClass = argument as KClass<*>
                // The lookup this lambda stands for runs only for classes other than
                // SavedStateHandle, where getOrNull falls through to the ParametersHolder lookup.
                return factory.getOrNull(modelClass)
            }
            14 -> {
                val context = receiver as LazyJavaResolverContext
                val annotation = argument as JavaAnnotationDescriptor
                val clazz = context.getModule().getBuiltIns().getBuiltInClassByFqName((annotation).getFqName())
                return clazz.getDefaultType()
            }
            15 -> {
                val holder = receiver as org.koin.core.instance.SingleInstanceFactory<*>
                val arg = argument as org.koin.core.instance.InstanceContext
                // Computes the value only on the first call. Later calls return without touching
                // it. The value field is private, so get() does the create-and-store.
                if (!holder.isCreated(arg)) {
                    holder.get(arg)
                }
                return Unit
            }
            16 -> {
                val context = receiver as LazyJavaResolverContext
                val declaration = argument as ClassOrPackageFragmentDescriptor
                val annotations = (declaration).getAnnotations()
                // Same as kind 17, but the annotations are read off the declaration.
                return ContextKt.computeNewDefaultTypeQualifiers(context, annotations)
            }
            17 -> {
                val context = receiver as LazyJavaResolverContext
                val annotations = argument as Annotations
                return ContextKt.computeNewDefaultTypeQualifiers(context, annotations)
            }
            18 -> {
                val provider = receiver as LazyJavaPackageFragmentProvider
                val fragmentContext = provider.c
                val javaPackage = argument as JavaPackage
                return LazyJavaPackageFragment(fragmentContext, javaPackage)
            }
            19 -> {
                val resolverContext = receiver as LazyJavaResolverContext
                val scope = argument as LazyJavaPackageScope
                val fqName = (scope.ownerDescriptor).getFqName()
                return resolverContext.getComponents().getFinder().knownClassNamesInPackage(fqName)
            }
            else -> {
                val scope = receiver as org.koin.core.scope.Scope
                val entry = argument as org.koin.core.parameter.ParametersHolder
                val stack = scope._parameterStackLocal.get()
                    ?: kotlin.collections.ArrayDeque<org.koin.core.parameter.ParametersHolder>().also { scope._parameterStackLocal.set(it) }
                // addFirst puts the newest entry at the head, so it is seen before older ones.
                stack.addFirst(entry)
                return Unit
            }
        }
    }
}
