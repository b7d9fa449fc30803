/*
 * Implements one single-argument function class that picks its behaviour by an integer kind fixed
 * at construction, so one class can serve many unrelated callbacks. Each kind casts the captured
 * value and the argument to the types it expects, and a value of the wrong type throws
 * ClassCastException. The kinds cover Kotlin reflection type helpers, coroutine continuation and
 * semaphore signals, Koin dependency setup and Android screen callbacks. Kind 10 builds a second
 * instance with kind 17 to register the application context before it loads the feature modules
 * into the started global Koin instance.
 */
package app.dispatch2

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.onboard.ViewClickListener
import com.motorola.om.MotoOmApplication
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.HomeScreenGrid
import com.motorola.om.domain.model.Space
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import com.motorola.om.presentation.ui.interruptions.EditInterruptionsActivity
import com.motorola.om.presentation.ui.onboarding.OnBoardActivity
import content.ContentFragment
import core.CoreModules
import data.DataModules
import database.DatabaseModules
import domain.DomainModules
import app.space3.EditSpaceClickListener
import editspace.EditSpaceLaunchBlock
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import manager.ManagerModules
import presentation.PresentationModules
import settings.SettingsModules
import storage.StorageModules
import app.listeners.CheckedChangeListener
import viewmodel.ViewModelModules

// One-argument function whose behaviour is selected by [kind]; [captured] is the value it works with
class DispatchFunction(
    val captured: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Each branch returns its own result type, and branches that only cause side effects return
     * Unit; branches that ignore the argument accept any value, null included.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            // The argument is added to the captured set, which gathers values over repeated calls.
            val item = captured as SmartSet<Any?>
            val afp = it

            item.add(afp)
            Unit
        }
        1 -> {
            val module = it as ModuleDescriptor
            val primitiveType = captured as PrimitiveType

            // Asks the module's built-ins for the primitive array type that matches the captured
            // primitive, so the result depends on which module is passed in.
            module.builtIns.getPrimitiveArrayKotlinType(primitiveType)
        }

        // Always returns the captured type, whatever the argument.
        2 -> { captured as KotlinType }

        5 -> {
            // An element that is the captured collection itself prints as a placeholder, so
            // printing a collection that contains itself does not recurse forever.
            if (it === captured) "(this Collection)" else it.toString()
        }
        6 -> {
            // Refining the captured intersection constructor with the given refiner gives a
            // refined constructor, and createType turns it into a type.
            val kotlinTypeRefiner = it as KotlinTypeRefiner

            (captured as IntersectionTypeConstructor)
                .refine(kotlinTypeRefiner)
                .createType()
        }
        7 -> {
            val kotlinType = it as KotlinType
            val transform = captured as (KotlinType) -> Any

            // Applies the captured transform and turns its result into a string.
            transform.invoke(kotlinType).toString()
        }
        9 -> {
            val activity = captured as AllowedAppsActivity
            activity.finish()
        }
        10 -> {
            val setup = captured as MotoOmApplication

            val app = it as org.koin.core.KoinApplication
            // The logger is set at INFO level, so the INFO checks below pass and the context
            // declaration is logged.
            val log = org.koin.android.logger.AndroidLogger(org.koin.core.logger.Level.INFO)
            app.koin.setupLogger(log)

            // register the application context in its own module
            val koin = app.koin
            if (koin.logger.isAt(org.koin.core.logger.Level.INFO)) {
                val logger = koin.logger
                if (logger.isAt(org.koin.core.logger.Level.INFO)) {
                    logger.log(org.koin.core.logger.Level.INFO, "[init] declare Android Context")
                }
            }
            // Kind 17 with the application captured fills the new module with a singleton bound to
            // Context and Application; the module is built with false, so the singleton is not
            // added as an eager instance.
            val moduleDefinition = DispatchFunction(setup, 17)
            val contextModule = org.koin.core.module.Module(false)
            moduleDefinition.invoke(contextModule)
            // The context module is loaded into the Koin instance passed in before the feature
            // modules load.
            koin.loadModules(listOf(contextModule))

            val list = listOf(
                CoreModules.module,
                DataModules.module,
                DomainModules.module,
                StorageModules.module,
                DatabaseModules.module,
                PresentationModules.module,
                ManagerModules.module,
                SettingsModules.module,
                ViewModelModules.module,
                ViewModelModules.extraModule
            )
            // The started instance is read only while holding the lock on GlobalContext; if it is
            // still null this throws IllegalStateException, so this branch must run after that
            // instance is stored.
            synchronized(org.koin.core.context.GlobalContext) {
                val koinApplication = org.koin.core.context.GlobalContext.getOrNull()
                    ?: throw IllegalStateException("KoinApplication has not been started")
                koinApplication.loadModules(list)
            }
            Unit
        }
        // Runs the captured zero-argument function and returns its result; the argument is
        // ignored.
        12 -> { (captured as () -> Any?).invoke() }

        13 -> {
            val l = it as IntRange
            val x = captured as CharSequence

            // The range is inclusive at both ends: for "abcdef" and 1..3 the result is "bcd".
            x.substring(l)
        }
        14 -> {
            val x = Unit

            (captured as CancellableContinuation<Unit>).resumeWith(Result.success(x))
            // Resumes the captured continuation with Unit and also returns Unit.
            x
        }

        15 -> {
            (captured as kotlinx.coroutines.sync.Semaphore).release()
            Unit
        }
        16 -> {
            val space = it as Space
            val editSpaceFragment = captured as EditSpaceFragment

            // Starts the launch block on the fragment's lifecycle scope, so that coroutine is
            // cancelled when the fragment's lifecycle is destroyed.
            editSpaceFragment.lifecycleScope.launch(block = EditSpaceLaunchBlock(editSpaceFragment, null) as suspend CoroutineScope.() -> Unit)

            val viewModel = editSpaceFragment.viewModel
            val value = space.launcherSettings.grid
            // find the stored grid with this value and map it to the domain model
            val grid = viewModel.getHomeScreenGrid.repository.dataSource.getHomeScreenGrids()
                .firstOrNull { it.value == value }
            val homeScreenGrid = if (grid != null) {
                HomeScreenGrid(grid.nameResId, grid.iconResId, grid.imageResId, grid.value, false)
            } else null

            homeScreenGrid?.let {
                editSpaceFragment.binding.homeScreenGridItem.textView.text =
                    editSpaceFragment.getString(it.nameResId)
            }

            val secure = editSpaceFragment.binding.requirePasswordItem.root
            val btn = editSpaceFragment.binding.requirePasswordItem.checkBox

            // The password checkbox can be used only when biometric authentication is possible;
            // otherwise it is unchecked, unclickable and has no listener.
            if (editSpaceFragment.biometricAuthentication.canAuthenticate()) {
                btn.run {
                    isClickable = true
                    // The checkbox is set before its listener is attached, so setting it here does
                    // not fire that listener.
                    isChecked = space.requirePassword
                    setOnCheckedChangeListener(CheckedChangeListener(editSpaceFragment, 1))
                }
                secure.setOnClickListener(ViewClickListener(6, editSpaceFragment, space))
            } else {
                btn.run {
                    setOnCheckedChangeListener(null)
                    isClickable = false
                    isChecked = false
                }
                // When authentication is not possible, the row gets a different click listener
                // instead of the space-aware one.
                secure.setOnClickListener(EditSpaceClickListener(editSpaceFragment, 0))
            }
            Unit
        }
        17 -> {
            val module = it as org.koin.core.module.Module
            val context = captured as Context
            // The definition ignores its parameters and always returns the captured context, so
            // every lookup gets that same object.
            val definition: org.koin.core.definition.Definition<Context> = { _ -> context }
            val primaryType = Application::class
            val scopeQualifier = @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") org.koin.core.registry.ScopeRegistry.rootScopeQualifier
            // The definition is a singleton in the root scope with no qualifier, and Application
            // is its primary type.
            val beanDefinition = org.koin.core.definition.BeanDefinition(scopeQualifier, primaryType, null, definition, org.koin.core.definition.Kind.Singleton)
            // indexPrimaryType maps the Application key to the factory before the secondary types
            // are added.
            val factory = org.koin.core.instance.SingleInstanceFactory(beanDefinition).also { created -> module.indexPrimaryType(created) }
            // The factory is added to eagerInstances only when module._createdAtStart is true; the
            // type mappings below are written either way.
            if (@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") module._createdAtStart) {
                module.eagerInstances.add(factory)
            }

            // bind the same instance to Context and Application
            val classes = arrayOf<KClass<*>>(Context::class, Application::class)
            val secondaryTypes = beanDefinition.secondaryTypes
            // The list is sized for the existing secondary types plus Context and Application.
            val list = ArrayList<KClass<*>>(secondaryTypes.size + 2)
            list.addAll(secondaryTypes)
            list.addAll(classes)
            beanDefinition.secondaryTypes = list
            classes.forEach { kClass ->
                val bound = factory.beanDefinition
                val mapping = org.koin.core.definition.indexKey(kClass, bound.qualifier, bound.scopeQualifier)
                // Each key built from the class, qualifier and scope points at the same factory;
                // the Application key is written a second time with that same factory.
                module.mappings.put(mapping, factory)
            }
            Unit
        }
        19 -> {
            val module = it as ModuleDescriptor
            val builtins = captured as KotlinBuiltIns

            // Gives the invariant Array<String> type from the module's built-ins; the captured
            // built-ins only provide the String element type.
            module.builtIns.getArrayType(
                Variance.INVARIANT,
                builtins.getStringType()
            )
        }
        21 -> (captured as EditInterruptionsActivity).finish()
        23 -> {
            val fqname = it as FqName
            val set = captured as NullabilityAnnotationStatesImpl<*>

            // Finds the value stored for the most specific known name that matches the given name,
            // using the captured states.
            FqNamesUtilKt.findValueForMostSpecificFqname(fqname, set.states)
        }
        24 -> {
            val data = it as Int?
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "Update lid state: $data")
            }
            when (data) {
                // Only state 0 finishes the onboarding screen and removes its task; null and other
                // values are only logged.
                0 -> (captured as OnBoardActivity).finishAndRemoveTask()
            }
            Unit
        }
        else -> {
            // Every kind outside 0 to 28 ends up here and must pass a Boolean. The action view's
            // enabled state follows it, and its background is reset on every call.
            // The library kinds kept in DispatchFunctionLibraryKinds.kt (3, 4, 8, 11, 18, 20, 22,
            // 25-28) land here too; nothing in the app constructs them.
            val enabled = it as Boolean
            // An argument that is not a Boolean throws ClassCastException before the view changes.
            val dp = captured as ContentFragment
            dp.binding.actionView.apply {
                isEnabled = enabled
                background = ContextCompat.getDrawable(
                    dp.requireContext(),
                    2131232146
                )
            }
            Unit
        }
    }
}
