/*
 * Packs several unrelated zero-argument computations into one Lambda class. The kind picks a
 * branch, and the two captured values are cast to that branch's types only when invoke runs. Kinds
 * 0 and 1 resolve a ComponentsController from Koin. Kind 0 uses the Android component's own scope
 * and kind 1 the root scope. Kinds 2 and 3 drive app activities. The other kinds call into Koin
 * instance and parameter handling or into Kotlin reflection descriptor code. Nothing runs at
 * construction.
 */
package app.space

import android.content.ComponentCallbacks
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ExitSpaceCoroutine
import com.motorola.om.domain.controller.ComponentsController
import com.motorola.om.presentation.authentication.AuthenticationActivity
import com.motorola.om.presentation.tile.OmTileActivity
import org.koin.android.ext.android.getKoinScope
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Each kind is a separate deferred computation; receiver and argument are the values it captured.
class FunctionDispatcher : Lambda<Any?>, () -> Any? {

    /**
     * Selects the branch in invoke. It is fixed for the object's lifetime.
     */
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
     * So do the library kinds kept in FunctionDispatcherLibraryKinds.kt (4, 5, 7, 8, 9, 10, 12, 18,
     * 19); nothing in the app constructs them.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Gets the Koin scope tied to this Android component and resolves
                // ComponentsController, with the qualifier optional.
                val scope = (receiver as ComponentCallbacks).getKoinScope()
                val qualifier = argument as org.koin.core.qualifier.Qualifier?
                return scope.get(ComponentsController::class, qualifier, null)
            }
            1 -> {
                val component = receiver as org.koin.core.component.KoinComponent
                // Resolves from the root scope of the component's Koin instance rather than from a
                // component-bound scope.
                val scope = (component.getKoin().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope
                val qualifier = argument as org.koin.core.qualifier.Qualifier?
                return scope.get(ComponentsController::class, qualifier, null)
            }
            2 -> {
                val activity = receiver as AuthenticationActivity
                // -1 is Activity.RESULT_OK. The result is set before the IO coroutine is launched.
                activity.setResult(-1)
                val scope = activity.lifecycleScope
                // ExitSpaceCoroutine runs on Dispatchers.IO inside the activity's lifecycle scope,
                // so it is cancelled when that lifecycle is destroyed.
                scope.launch(Dispatchers.IO, block = ExitSpaceCoroutine(activity, argument as String))
                return Unit
            }
            3 -> {
                val tile = receiver as OmTileActivity
                tile.showSpacesSelectionDialog(argument as List<Nothing>)
                return Unit
            }
            6 -> {
                val ctor = receiver as NewCapturedTypeConstructor
                val refiner = argument as KotlinTypeRefiner
                val supertypes = ctor.getSupertypes()
                // Refines every supertype with the given refiner and returns a new list. A
                // supertype that is not an UnwrappedType makes the cast throw.
                return supertypes.map { (it as UnwrappedType).refine(refiner) }
            }
            11 -> {
                val cache = JavaResolverCache.EMPTY
                val descriptor = argument as ClassDescriptor
                // Copies the descriptor with an empty resolver cache and the given class
                // descriptor.
                return (receiver as LazyJavaClassDescriptor).`copy$descriptors_jvm`(cache, descriptor)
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
                // Looks up the built-in class whose fully qualified name matches the annotation's,
                // and returns its default type.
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
                // Kinds 16 and 17 compute the same default type qualifiers. Kind 16 first reads
                // the annotations from a declaration, while kind 17 receives them directly.
                return ContextKt.computeNewDefaultTypeQualifiers(context, annotations)
            }
            17 -> {
                val context = receiver as LazyJavaResolverContext
                val annotations = argument as Annotations
                return ContextKt.computeNewDefaultTypeQualifiers(context, annotations)
            }
            else -> {
                val scope = receiver as org.koin.core.scope.Scope
                val entry = argument as org.koin.core.parameter.ParametersHolder
                // When get() returns null, an empty ArrayDeque is created and stored before the
                // push, so the first push on a fresh holder does not lose the entry.
                val stack = scope._parameterStackLocal.get()
                    ?: kotlin.collections.ArrayDeque<org.koin.core.parameter.ParametersHolder>().also { scope._parameterStackLocal.set(it) }
                // addFirst makes the newest ParametersHolder the head of the stack.
                stack.addFirst(entry)
                return Unit
            }
        }
    }
}
