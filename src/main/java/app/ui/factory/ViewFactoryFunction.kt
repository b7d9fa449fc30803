/*
 * Runs one of many unrelated computations on a single stored object, chosen by an integer id fixed
 * at construction, each time the parameterless function is called. Most branches inflate a layout
 * through the object's layoutInflater and look up child views by resource id. A missing view
 * throws a NullPointerException naming that resource, and the root and selected children are
 * wrapped in a binding object. Other branches read a value from a type-system object, build an
 * iterator, count filtered apps, resolve the system settings activity, or start application-wide
 * initialization on a background coroutine scope. Nothing is cached between calls: every invoke
 * repeats its work, so each binding or started job is new.
 */
package app.ui.factory

import app.ui.binding.AllowedAppsBinding
import app.ui.binding.BatteryBinding
import app.ui.binding.ContainerCreateSpaceBinding
import app.ui.binding.FragmentContainerBinding
import app.ui.binding.FrameBinding
import app.ui.binding.OnBoardRouterBinding
import app.ui.binding.ScrollButtonBinding
import app.ui.binding.SpaceCreatedLayoutBinding
import app.ui.binding.TwoButtonBinding
import app.launcher.LauncherAppsRepository
import app.dispatch.UseCaseLazy
import app.features.initializeFeatures
import app.features.onInitializationCompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import spaces.home.SpaceLocalSource
import app.list.AppsViewModel
import app.ui.dialog.ConfirmDialogFragment
import app.ui.dialog.OptionAdapter
import app.space.ui.BiometricSettingsFragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.motorola.om.MotoOmApplication
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.presentation.customViews.BatteryView
import com.motorola.om.presentation.router.OnBoardRouterActivity
import com.motorola.om.presentation.tile.OmTileActivity
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.om.presentation.ui.cli.CLISpaceClockfaceActivity
import com.motorola.om.presentation.ui.cli.FlipOpenToContinueActivity
import com.motorola.om.presentation.ui.createspace.CreateSpaceActivity
import com.motorola.om.presentation.ui.createspace.fragment.ContainerCreateSpaceFragment
import com.motorola.om.presentation.ui.createspace.fragment.SpaceCreatedFragment

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

/**
 * Zero-argument function whose [id] selects which deferred computation [invoke] runs on [value]:
 * type-system helpers, view binding inflation and application start-up.
 */
class ViewFactoryFunction(
    @JvmField val value: Any?,
    @JvmField val id: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * The id picks the branch and fixes the type that value must have. A mismatched pair fails
     * with a ClassCastException on the first cast. Every id not matched below, including negative
     * ones, falls through to the final branch, which expects a LauncherAppsRepository.
     * So do the library ids kept in ViewFactoryFunctionLibraryKinds.kt (0, 2, 3, 5, 7, 8, 13, 14,
     * 17); nothing in the app constructs them.
     */
    override fun invoke(): Any? {
        // Every branch returns directly, so the result of invoke is exactly the chosen branch's
        // value. The fallback branch asks the repository's package manager to resolve an activity
        // for the system settings action with the given flags. resolveActivity yields a
        // ResolveInfo, or null when no activity matches.
        when(this.id) {
            // Returns the projection's own type, so for id 1 the value must be a TypeProjection.
            1 -> return (this.value as TypeProjection).type
            4 -> {
                val typeSubstitutor = this.value as TypeSubstitutor
                // Returns whatever the substitution's buildSubstitutor produces, not the
                // TypeSubstitutor held in value.
                return typeSubstitutor.substitution.buildSubstitutor()
            }
            // Delegates to the library helper, which works from the deserialized class descriptor
            // passed as value.
            6 -> return TypeParameterUtilsKt.computeConstructorTypeParameters(this.value as DeserializedClassDescriptor)
            9 -> {
                val onBoardRouterActivity = this.value as OnBoardRouterActivity
                // A null parent with attachToRoot false gives a detached root view, and the caller
                // then decides where to attach it. Layout params from the XML root are not applied
                // here because there is no parent.
                val inflate = onBoardRouterActivity.layoutInflater.inflate(2131558444, null, false)
                // A lookup whose result is not stored still checks that the layout contains that
                // view, and aborts with the resource name in the message if it does not. Because
                // the checks run in order, the first missing id in this list is the one reported.
                ViewBindings.findChildViewById<ImageView>(inflate, 2131361893) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361893))
                val button_sign_in = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131361941) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361941))
                val button_start_managing_apps = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131362010) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362010))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362118) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362118))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362297) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362297))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362298) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362298))
                // This id also appears in id 26's lookups, but there it belongs to a different
                // layout and is expected to be a LinearLayout. Each lookup only searches the
                // layout it was given.
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, 2131362472) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362472))
                ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131362671) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362671))
                // The cast requires the layout's top element to be a ConstraintLayout. Any other
                // root type throws ClassCastException after all child checks have passed.
                val constraintLayout = inflate as ConstraintLayout
                // Only three of the eight looked-up children reach the binding, together with the
                // root; the rest are checked for presence only.
                return OnBoardRouterBinding(constraintLayout, button_sign_in, button_start_managing_apps, progressBar)
            }
            10 -> {
                val omTileActivity = this.value as OmTileActivity
                // The authentication object is built from the activity's base context rather than
                // from the activity itself. A new instance is created on every call.
                return BiometricAuthentication(omTileActivity.baseContext)
            }
            // The value must be an object array. A primitive array such as IntArray fails this
            // cast, and elements are returned in index order.
            11 -> return (this.value as Array<Any?>).iterator()
            // Any Iterable is accepted, and iteration order is the collection's own. For example,
            // a List gives insertion order.
            12 -> return (this.value as Iterable<*>).iterator()
            15 -> {
                val typeParameterUpperBoundEraser = this.value as TypeParameterUpperBoundEraser
                // Creates an error type of kind CANNOT_COMPUTE_ERASED_BOUND, using the eraser's
                // toString text as its argument.
                return ErrorUtils.createErrorType(
                    ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, typeParameterUpperBoundEraser.toString()
                )
            }
            16 -> {
                val allowedAppsActivity = this.value as AllowedAppsActivity
                // The same inflate-and-verify pattern as id 9, but with a different layout and an
                // AllowedAppsActivity as value.
                val inflate = allowedAppsActivity.layoutInflater.inflate(2131558429, null, false)
                ViewBindings.findChildViewById<AppCompatTextView>(inflate, 2131361884) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361884))
                ViewBindings.findChildViewById<AppCompatTextView>(inflate, 2131361885) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361885))
                val button_sign_in = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131361938) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361938))
                val searchEditText = ViewBindings.findChildViewById<AppCompatEditText>(inflate, 2131362107) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362107))
                ViewBindings.findChildViewById<MaterialCardView>(inflate, 2131362108) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362108))
                ViewBindings.findChildViewById<FragmentContainerView>(inflate, 2131362148) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362148))
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(inflate, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362655))
                // Looking the view up as a plain View accepts any view class at that id, so only
                // its presence is checked.
                ViewBindings.findChildViewById<View>(inflate, 2131362687) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362687))
                val constraintLayout = inflate as ConstraintLayout
                // The binding receives the root plus the sign-in button, the search field and the
                // toolbar, in that positional order.
                return AllowedAppsBinding(constraintLayout, button_sign_in, searchEditText, toolbar)
            }
            18 -> {
                // The safe call means a null adapter context makes this branch return null instead
                // of throwing.
                return (this.value as OptionAdapter).context?.packageManager
            }
            19 -> {
                val confirmDialogFragment = this.value as ConfirmDialogFragment
                // The layout is inflated from the dialog fragment's layoutInflater and then
                // verified the same way as the activity layouts above.
                val inflate = confirmDialogFragment.layoutInflater.inflate(2131558471, null, false)
                ViewBindings.findChildViewById<ImageView>(inflate, 2131362203) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362203))
                val button_cancel = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131362394) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362394))
                val button_dismiss = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131362395) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362395))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362396) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362396))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362397) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362397))
                // The root must be a ConstraintLayout. The two text views and the image are only
                // checked for presence.
                val constraintLayout = inflate as ConstraintLayout
                // The cancel and dismiss buttons are passed in that order after the root.
                return TwoButtonBinding(constraintLayout, button_cancel, button_dismiss)
            }
            20 -> {
                // This branch only has side effects and returns Unit. Calling the same instance
                // twice creates a second scope and launches initialization a second time.
                val application = this.value as MotoOmApplication
                // The start-up message is logged only when Logger.isDebugEnabled is set.
                val tag = Logger.tag
                // The tag is read before the check, but it is used only when debug logging is on.
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "initializeManagers")
                }
                // With a SupervisorJob, a failing child coroutine does not cancel the job or its
                // other children. The same job is also handed to initializeFeatures.
                val supervisorJob = SupervisorJob()
                // Dispatchers.Default runs the launched work on the shared background pool rather
                // than on the calling thread.
                val scope = CoroutineScope(Dispatchers.Default.plus(supervisorJob))
                // The lazy wrapper defers creating the SpaceLocalSource until first use, and
                // SYNCHRONIZED mode gives concurrent first readers one instance. The unchecked
                // cast only checks that the object is a zero-argument function, so a wrong return
                // type surfaces where the value is first used.
                @Suppress("UNCHECKED_CAST")
                val managers = lazy(LazyThreadSafetyMode.SYNCHRONIZED, UseCaseLazy(application, 3) as () -> SpaceLocalSource)
                // Starts manager initialization in the background and reports when it finishes.
                scope.launch { initializeFeatures(supervisorJob, application, managers) }
                    .invokeOnCompletion(::onInitializationCompletionHandler)
                // Returns at once, before initialization ends. Completion, normal or failed, is
                // seen only by the handler registered on the launched job.
                return Unit
            }
            21 -> {
                val appsViewModel = this.value as AppsViewModel
                // Yields the number of items that pass filterApps, not the items themselves. For
                // example, five items of which three pass give 3.
                return AppsViewModel.filterApps(appsViewModel.items).size
            }
            22 -> {
                val cLISpaceClockfaceActivity = this.value as CLISpaceClockfaceActivity
                val inflate = cLISpaceClockfaceActivity.layoutInflater.inflate(2131558430, null, false)
                // This lookup and the text view lookup below have no null check, so either view
                // may be absent and the binding then receives null for it.
                val batteryView = ViewBindings.findChildViewById<BatteryView>(inflate, 2131361918)
                ViewBindings.findChildViewById<TextClock>(inflate, 2131361987) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361987))
                val textView = ViewBindings.findChildViewById<TextView>(inflate, 2131362021)
                ViewBindings.findChildViewById<ImageView>(inflate, 2131362222) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362222))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362327) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362327))
                // The root must be a ConstraintLayout. The clock, image and second text view are
                // only checked for presence.
                val constraintLayout = inflate as ConstraintLayout
                // The battery view and the text view are passed exactly as found, possibly null.
                return BatteryBinding(constraintLayout, batteryView, textView)
            }
            23 -> {
                val flipOpenToContinueActivity = this.value as FlipOpenToContinueActivity
                val inflate = flipOpenToContinueActivity.layoutInflater.inflate(2131558436, null, false) ?: throw NullPointerException("rootView")
                // This layout has no child lookups: the root must be a FrameLayout, and the
                // binding wraps only that root.
                val frameLayout = inflate as FrameLayout
                return FrameBinding(frameLayout)
            }
            // Returns value unchanged, including null, so an instance with id 24 acts as a
            // constant supplier.
            24 -> return this.value
            25 -> {
                val createSpaceActivity = this.value as CreateSpaceActivity
                val inflate = createSpaceActivity.layoutInflater.inflate(2131558431, null, false) ?: throw NullPointerException("rootView")
                // Here the layout's root is itself the FragmentContainerView, and it is the
                // binding's only view.
                val fragmentContainerView = inflate as FragmentContainerView
                return FragmentContainerBinding(fragmentContainerView)
            }
            26 -> {
                val containerCreateSpaceFragment = this.value as ContainerCreateSpaceFragment
                val inflate = containerCreateSpaceFragment.layoutInflater.inflate(2131558492, null, false)
                // The buttons, close button, pager, tab layout and plain view found here are kept,
                // while the barrier and linear layout below are only checked.
                val button_body = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131361912) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361912))
                // This resource id is also looked up in id 27's layout as an ImageButton. The two
                // lookups are independent because each searches its own inflated tree.
                val imageButton_close_ccs = ViewBindings.findChildViewById<ImageButton>(inflate, 2131361913) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361913))
                ViewBindings.findChildViewById<Barrier>(inflate, 2131361925) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361925))
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(inflate, 2131362007) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362007))
                val button_next = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131362016) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362016))
                val button_skip = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131362393) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362393))
                ViewBindings.findChildViewById<LinearLayout>(inflate, 2131362472) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362472))
                val tab_most_used_apps = ViewBindings.findChildViewById<TabLayout>(inflate, 2131362597) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362597))
                // Unlike the verify-only lookups, this plain View is passed into the binding as
                // its last argument.
                val view = ViewBindings.findChildViewById<View>(inflate, 2131362693) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362693))
                val constraintLayout = inflate as ConstraintLayout
                // The arguments are positional, so their order must match the binding constructor:
                // root, body button, close button, pager, next, skip, tab layout, view.
                return ContainerCreateSpaceBinding(
                    constraintLayout,
                    button_body,
                    imageButton_close_ccs,
                    viewPager,
                    button_next,
                    button_skip,
                    tab_most_used_apps,
                    view
                )
            }
            27 -> {
                val spaceCreatedFragment = this.value as SpaceCreatedFragment
                // This layout's root is a ScrollView, not a ConstraintLayout as in most other
                // branches.
                val inflate = spaceCreatedFragment.layoutInflater.inflate(2131558512, null, false)
                val imageButton_close_sc = ViewBindings.findChildViewById<ImageButton>(inflate, 2131361913) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361913))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362047) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362047))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362048) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362048))
                val button_go_home_se = ViewBindings.findChildViewById<AppCompatButton>(inflate, 2131362132) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362132))
                ViewBindings.findChildViewById<ImageView>(inflate, 2131362401) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362401))
                // The cast fails with ClassCastException if the layout's root is anything other
                // than a ScrollView.
                val scrollView = inflate as ScrollView
                // Only the close button and the go-home button are kept. The two text views and
                // the image are only checked for presence.
                return ScrollButtonBinding(
                    scrollView,
                    imageButton_close_sc,
                    button_go_home_se
                )
            }
            28 -> {
                val biometricSettingsFragment = this.value as BiometricSettingsFragment
                // Inflates this fragment's layout and checks fourteen child views, four of which
                // are kept for the binding.
                val inflate = biometricSettingsFragment.layoutInflater.inflate(2131558499, null, false)
                ViewBindings.findChildViewById<CardView>(inflate, 2131361952) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361952))
                ViewBindings.findChildViewById<CardView>(inflate, 2131361953) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361953))
                ViewBindings.findChildViewById<CardView>(inflate, 2131361962) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361962))
                ViewBindings.findChildViewById<CardView>(inflate, 2131361963) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131361963))
                // The two check boxes and the container layout are kept. The card views and text
                // views around them are only checked for presence.
                val toggle_button = ViewBindings.findChildViewById<CheckBox>(inflate, 2131362528) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362528))
                val constraintLayout_container = ViewBindings.findChildViewById<ConstraintLayout>(inflate, 2131362529) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362529))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362530) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362530))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362531) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362531))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362592) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362592))
                val toggle_button_select_groups = ViewBindings.findChildViewById<CheckBox>(inflate, 2131362640) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362640))
                ViewBindings.findChildViewById<ConstraintLayout>(inflate, 2131362641) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362641))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362642) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362642))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362645) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362645))
                ViewBindings.findChildViewById<TextView>(inflate, 2131362646) ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131362646))
                // The root must be a ScrollView for the cast to succeed.
                val scrollView = inflate as ScrollView
                // The binding takes the root, the first check box, the container layout and the
                // group-selection check box, in that order.
                return SpaceCreatedLayoutBinding(
                    scrollView,
                    toggle_button,
                    constraintLayout_container,
                    toggle_button_select_groups
                )
            }
            else -> return (this.value as LauncherAppsRepository).packageManager.resolveActivity(Intent("android.settings.SETTINGS"), 851968)
        }
    }
}
