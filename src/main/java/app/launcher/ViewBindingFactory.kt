/*
 * Builds one value on demand, chosen by the integer kind and computed from the receiver fixed at
 * construction. Most branches inflate a layout through the receiver's layout inflater, check that
 * each expected child ID exists, and wrap the root and some children in a binding object. Kinds 6,
 * 18, 19 and 23 instead create a helper, hash a map, look up a reflection package scope, or return
 * the receiver after a cast. Because the class is a function of no arguments, a caller can store
 * it and evaluate it later. Neither field changes, and no state carries over between calls.
 */
package app.launcher

import space.ExitConfirmationDialog
import app.dispatch.WidgetCountDownTimer
import app.home.HomeViewModel
import app.savedstate.SavedStateAwareFactory
import app.ui.binding.AboutBinding
import app.ui.binding.ActivityGridLayoutBinding
import app.ui.binding.ButtonBarBinding
import app.ui.binding.CallsInterruptionsBinding
import app.ui.binding.ConstraintBinding
import app.ui.binding.ConstraintTagBinding
import app.ui.binding.InterruptionsBinding
import app.ui.binding.MessagesInterruptionsBinding
import app.ui.binding.PermissionsBinding
import app.ui.binding.SwitchBinding
import app.ui.binding.TextBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.WebProgressBinding
import com.motorola.om.presentation.ui.draweroptions.AboutActivity
import com.motorola.om.presentation.ui.draweroptions.MoliBotActivity
import com.motorola.om.presentation.ui.editspace.EditSpaceActivity
import com.motorola.om.presentation.ui.gridmanager.GridLayoutActivity
import com.motorola.om.presentation.ui.home.spaces.permissions.PermissionsActivity
import com.motorola.om.presentation.ui.interruptions.EditInterruptionsActivity
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsCallsFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsMessagesFragment

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

import java.util.Arrays

/**
 * Lazily produces one of several values (view bindings, reflection data), selected by [kind] and
 * computed from [receiver].
 */
class ViewBindingFactory(val receiver: Any, val kind: Int) : () -> Any? {
    /**
     * Every call builds a fresh value; nothing here is cached. Each branch casts receiver to the
     * type it needs, so kind and receiver must be paired by the caller. Any kind without its own
     * branch, including negatives and values above 28, reaches the last branch. The receiver must
     * then be an EditInterruptionsMessagesFragment, or the cast throws ClassCastException.
     * So do the library kinds kept in ViewBindingFactoryLibraryKinds.kt (5, 7-16, 21, 22, 24, 25)
     * and kind 0, kept there too because its receiver class is not in the tree; nothing in the app
     * constructs them.
     */
    override fun invoke(): Any? {
        // The return type is Any?, so the caller must cast the result to the type that matches the
        // kind it chose. The when is evaluated once per call, and exactly one branch runs.
        return when (kind) {
            1 -> {
                // Inflating with a null parent and attachToRoot false returns a detached tree. The
                // caller must attach the root itself, and the root's layout_ attributes have no
                // parent to apply to until then.
                val view = (receiver as AboutActivity).getLayoutInflater().inflate(2131558428, null, false)
                // Lookups whose result is dropped only check that the ID exists in the inflated
                // tree. They stop an incomplete layout at creation time, and the first absent ID,
                // in source order, is the one named in the exception.
                ViewBindings.findChildViewById<ImageView>(view, 2131362216) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362216))
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362269) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362269))
                ViewBindings.findChildViewById<TextView>(view, 2131362270) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362270))
                ViewBindings.findChildViewById<TextView>(view, 2131362271) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362271))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362272) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362272))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362646) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362646))
                // The toolbar is looked up under the same ID in kinds 4, 20 and 26. Each lookup
                // searches only the tree inflated in its own branch, so these lookups do not
                // interfere with one another.
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362655))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362683) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362683))
                val tbTermsAndConditions = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362684) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362684))
                ViewBindings.findChildViewById<View>(view, 2131362688) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362688))
                ViewBindings.findChildViewById<View>(view, 2131362689) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362689))
                // The root cast throws ClassCastException if the layout's top element is not a
                // ConstraintLayout. It runs only after every child check has passed. Of the eleven
                // views checked, the binding keeps four, in the order root, content layout,
                // toolbar, terms view.
                AboutBinding(view as ConstraintLayout, contentLayout, toolbar, tbTermsAndConditions)
            }
            2 -> {
                // The receiver must be a MoliBotActivity. Otherwise the cast fails before anything
                // is inflated.
                val view = (receiver as MoliBotActivity).getLayoutInflater().inflate(2131558439, null, false)
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362473) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362473))
                val webview = ViewBindings.findChildViewById<WebView>(view, 2131362707) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362707))
                // This layout's root must be a FrameLayout. The binding holds the progress bar and
                // the web view that were found just above.
                WebProgressBinding(view as FrameLayout, progressBar, webview)
            }
            3 -> {
                // Only one child is checked here, a fragment container. The binding keeps only the
                // root, so the container is verified but not stored.
                val view = (receiver as EditSpaceActivity).getLayoutInflater().inflate(2131558433, null, false)
                ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362003) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362003))
                ConstraintBinding(view as ConstraintLayout)
            }
            4 -> {
                val view = (receiver as GridLayoutActivity).getLayoutInflater().inflate(2131558432, null, false)
                // This branch checks ten IDs and keeps five views: the button, the recycler view,
                // the tip image and the toolbar, plus the root passed first.
                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361895) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361895))
                val btnMoreApps = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361938) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361938))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362163) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362163))
                val rvLayoutList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362165) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362165))
                val tipViewLayout = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362194) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362194))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362263) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362263))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362276) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362276))
                ViewBindings.findChildViewById<NestedScrollView>(view, 2131362389) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362389))
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362655))
                ViewBindings.findChildViewById<View>(view, 2131362687) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362687))
                // The constructor arguments are positional, so reordering the local values here
                // would bind the wrong views without any compile error whenever two parameters
                // share a type.
                ActivityGridLayoutBinding(view as ConstraintLayout, btnMoreApps, rvLayoutList, tipViewLayout, toolbar)
            }
            // No view is involved here. Each call creates a new WidgetCountDownTimer around the
            // cast view model, so two invocations produce two separate instances.
            6 -> WidgetCountDownTimer(receiver as HomeViewModel)
            17 -> {
                // Same pattern with a LinearLayoutCompat root. Two AppCompatButtons are kept, and
                // the two text views are only checked.
                val view = (receiver as ExitConfirmationDialog).getLayoutInflater().inflate(2131558488, null, false)
                val btnAnalogClock = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361806) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361806))
                val btnDigitalClock = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361807) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361807))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362675) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362675))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362676) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362676))
                ButtonBarBinding(view as LinearLayoutCompat, btnAnalogClock, btnDigitalClock)
            }
            18 -> {
                // The sum starts at zero, so an empty map yields 0.
                var result = 0
                for (entry in (receiver as Map<*, *>).entries) {
                    // Every key must be a non-null String. Any other key type makes the cast
                    // throw, and in that case no partial result is returned.
                    val key = entry.key as String
                    // A null value reaches the !! in the else arm and throws NullPointerException.
                    // For an array, the content-based hash means two arrays with equal elements
                    // contribute the same amount.
                    val value = entry.value
                    // Arrays are hashed by content, everything else by its own hashCode.
                    val salt = when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value!!.hashCode()
                    }
                    // The multiplication binds tighter than the infix xor, so this is salt xor
                    // (keyHash * 127). For example, "a" hashes to 97, and 97 * 127 = 12319. A
                    // value of 1 gives 1 xor 12319 = 12318. Summing makes the result independent
                    // of iteration order, and Int arithmetic wraps silently on overflow.
                    result += salt xor key.hashCode() * 127
                }
                // The Int is returned boxed as Any?.
                result
            }
            // The receiver must be a ModuleDescriptor. The branch returns the member scope of its
            // package named by StandardNames.KOTLIN_REFLECT_FQ_NAME.
            19 -> (receiver as ModuleDescriptor).getPackage(StandardNames.KOTLIN_REFLECT_FQ_NAME).memberScope
            20 -> {
                // This layout checks five IDs and keeps four views.
                val view = (receiver as PermissionsActivity).getLayoutInflater().inflate(2131558442, null, false)
                val btnPermissions = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362459) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362459))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362460) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362460))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362461) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362461))
                val allAppsPermissionsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362466) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362466))
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362655))
                // Unlike the other bindings, this constructor takes the button before the root.
                // Any change must keep this argument order.
                PermissionsBinding(btnPermissions, view as ConstraintLayout, allAppsPermissionsList, toolbar)
            }
            // Nothing is built here. The receiver itself comes back, and the cast only checks that
            // it is a SavedStateAwareFactory, throwing ClassCastException otherwise.
            23 -> receiver as SavedStateAwareFactory
            26 -> {
                // The fragment container is checked but not kept, and the binding holds only the
                // root and the toolbar.
                val view = (receiver as EditInterruptionsActivity).getLayoutInflater().inflate(2131558438, null, false)
                ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362079) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362079))
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362655) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362655))
                ToolbarBinding(view as ConstraintLayout, toolbar)
            }
            27 -> {
                val view = (receiver as EditInterruptionsCallsFragment).getLayoutInflater().inflate(2131558502, null, false)
                // This child is the root of a nested section. The lookups that follow search
                // inside it rather than the outer view, and their error messages use its
                // resources.
                val callContacts = ViewBindings.findChildViewById<View>(view, 2131361882) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361882))
                val switchCallsInterruption = ViewBindings.findChildViewById<SwitchCompat>(callContacts, 2131362076) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362076))
                ViewBindings.findChildViewById<AppCompatTextView>(callContacts, 2131362084) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362084))
                ViewBindings.findChildViewById<AppCompatTextView>(callContacts, 2131362085) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362085))
                ViewBindings.findChildViewById<LinearLayout>(callContacts, 2131362213) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362213))
                ViewBindings.findChildViewById<AppCompatImageView>(callContacts, 2131362249) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362249))
                ViewBindings.findChildViewById<LinearLayout>(callContacts, 2131362291) ?: throw NullPointerException("Missing required view with ID: " + callContacts.getResources().getResourceName(2131362291))
                // The nested binding is built as soon as its section is verified. If a later outer
                // lookup fails, this object is dropped along with the exception.
                val binding = SwitchBinding(callContacts as ConstraintLayout, switchCallsInterruption, 3)
                // From here the lookups return to the outer view. Several of these IDs, including
                // the radio buttons, are also checked in the fallback branch, each against its own
                // inflated tree.
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361927) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361927))
                ViewBindings.findChildViewById<View>(view, 2131361928) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361928))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361946) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361946))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361947) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361947))
                // The radio group and the four radio buttons are found separately and passed
                // together. The binding does not derive the buttons from the group.
                val rgPgroupCallMethod = ViewBindings.findChildViewById<RadioGroup>(view, 2131361948) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361948))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362207) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362207))
                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362239) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362239))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362285) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362285))
                val rbAllowAll = ViewBindings.findChildViewById<RadioButton>(view, 2131362479) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362479))
                val rbStar = ViewBindings.findChildViewById<RadioButton>(view, 2131362480) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362480))
                val rbContacts = ViewBindings.findChildViewById<RadioButton>(view, 2131362481) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362481))
                val rbNone = ViewBindings.findChildViewById<RadioButton>(view, 2131362482) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362482))
                // The nested SwitchBinding is passed in second, after the outer root. The
                // remaining views follow in the order they were found.
                CallsInterruptionsBinding(view as ConstraintLayout, binding, rgPgroupCallMethod, rbAllowAll, rbStar, rbContacts, rbNone)
            }
            28 -> {
                // Five sections are handled in the same order each time. For each one, the branch
                // finds the section, checks its children, then builds that section's binding, so
                // the first missing ID stops construction before any later section is touched.
                val view = (receiver as EditInterruptionsFragment).getLayoutInflater().inflate(2131558501, null, false)
                val battery = ViewBindings.findChildViewById<View>(view, 2131362068) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362068))
                val switchBatterySettingsDisabled = ViewBindings.findChildViewById<SwitchCompat>(battery, 2131362069) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362069))
                ViewBindings.findChildViewById<AppCompatTextView>(battery, 2131362070) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362070))
                ViewBindings.findChildViewById<LinearLayout>(battery, 2131362206) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362206))
                ViewBindings.findChildViewById<AppCompatImageView>(battery, 2131362238) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362238))
                ViewBindings.findChildViewById<LinearLayout>(battery, 2131362284) ?: throw NullPointerException("Missing required view with ID: " + battery.getResources().getResourceName(2131362284))
                // The battery section must have a ConstraintLayout root. Its SwitchBinding
                // receives the switch found inside it and the number 0.
                val batteryBinding = SwitchBinding(battery as ConstraintLayout, switchBatterySettingsDisabled, 0)
                val calls = ViewBindings.findChildViewById<View>(view, 2131362071) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362071))
                val switchCallInterruptionsDisabled = ViewBindings.findChildViewById<SwitchCompat>(calls, 2131362072) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362072))
                ViewBindings.findChildViewById<AppCompatTextView>(calls, 2131362073) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362073))
                ViewBindings.findChildViewById<LinearLayout>(calls, 2131362208) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362208))
                ViewBindings.findChildViewById<AppCompatImageView>(calls, 2131362240) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362240))
                ViewBindings.findChildViewById<LinearLayout>(calls, 2131362286) ?: throw NullPointerException("Missing required view with ID: " + calls.getResources().getResourceName(2131362286))
                // Same shape as the battery section, but with the calls switch and the number 1.
                val callsBinding = SwitchBinding(calls as ConstraintLayout, switchCallInterruptionsDisabled, 1)
                val editCalls = ViewBindings.findChildViewById<View>(view, 2131362074) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362074))
                val label = ViewBindings.findChildViewById<AppCompatTextView>(editCalls, 2131361949) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131361949))
                ViewBindings.findChildViewById<AppCompatImageView>(editCalls, 2131362090) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131362090))
                ViewBindings.findChildViewById<LinearLayout>(editCalls, 2131362209) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131362209))
                ViewBindings.findChildViewById<AppCompatImageView>(editCalls, 2131362241) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131362241))
                ViewBindings.findChildViewById<LinearLayout>(editCalls, 2131362287) ?: throw NullPointerException("Missing required view with ID: " + editCalls.getResources().getResourceName(2131362287))
                // The label comes from inside the edit-calls section. Both this TextBinding and
                // the one for messages keep only their root, their label and the number given.
                val labelBinding = TextBinding(editCalls as ConstraintLayout, label, 1)
                val editMessages = ViewBindings.findChildViewById<View>(view, 2131362075) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362075))
                ViewBindings.findChildViewById<AppCompatImageView>(editMessages, 2131362094) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362094))
                ViewBindings.findChildViewById<LinearLayout>(editMessages, 2131362210) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362210))
                ViewBindings.findChildViewById<AppCompatImageView>(editMessages, 2131362246) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362246))
                ViewBindings.findChildViewById<LinearLayout>(editMessages, 2131362288) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362288))
                // Here the label is looked up last among the section's children, after the image
                // and layout checks. That differs from the calls section, where the label comes
                // first.
                val label2 = ViewBindings.findChildViewById<AppCompatTextView>(editMessages, 2131362331) ?: throw NullPointerException("Missing required view with ID: " + editMessages.getResources().getResourceName(2131362331))
                val messagesBinding = TextBinding(editMessages as ConstraintLayout, label2, 2)
                val apps = ViewBindings.findChildViewById<View>(view, 2131362077) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362077))
                ViewBindings.findChildViewById<AppCompatImageView>(apps, 2131362096) ?: throw NullPointerException("Missing required view with ID: " + apps.getResources().getResourceName(2131362096))
                ViewBindings.findChildViewById<LinearLayout>(apps, 2131362211) ?: throw NullPointerException("Missing required view with ID: " + apps.getResources().getResourceName(2131362211))
                ViewBindings.findChildViewById<AppCompatImageView>(apps, 2131362247) ?: throw NullPointerException("Missing required view with ID: " + apps.getResources().getResourceName(2131362247))
                ViewBindings.findChildViewById<LinearLayout>(apps, 2131362289) ?: throw NullPointerException("Missing required view with ID: " + apps.getResources().getResourceName(2131362289))
                // The apps section keeps only its root. Its four children are checked but not
                // passed on.
                val appsBinding = ConstraintTagBinding(apps as ConstraintLayout, 0)
                // These two text views sit directly in the outer layout. They are checked after
                // every section binding exists and are not stored.
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362243) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362243))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362244) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362244))
                // The outer binding receives the root followed by the five section bindings, in
                // the order they were built.
                InterruptionsBinding(
                    view as ConstraintLayout,
                    batteryBinding,
                    callsBinding,
                    labelBinding,
                    messagesBinding,
                    appsBinding
                )
            }
            else -> {
                // Any kind not matched above ends here, so a stray kind surfaces as a
                // ClassCastException on this cast rather than as a null result.
                val view = (receiver as EditInterruptionsMessagesFragment).getLayoutInflater().inflate(2131558503, null, false)
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361927) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131361927))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362207) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362207))
                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362239) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362239))
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362285) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362285))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362328) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362328))
                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362329) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362329))
                // The SMS radio group is kept, while the six text and layout views above it are
                // only checked.
                val rgPgroupSmsMethod = ViewBindings.findChildViewById<RadioGroup>(view, 2131362330) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362330))
                // The three radio-button IDs below this one are the same numbers used in kind 27.
                // The all-SMS button is the only one of the four with its own ID.
                val rbAllowAllSms = ViewBindings.findChildViewById<RadioButton>(view, 2131362478) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362478))
                val rbStarSms = ViewBindings.findChildViewById<RadioButton>(view, 2131362480) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362480))
                val rbContactsSms = ViewBindings.findChildViewById<RadioButton>(view, 2131362481) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362481))
                val rbNoneSms = ViewBindings.findChildViewById<RadioButton>(view, 2131362482) ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362482))
                // The root is passed first, then the group, then the four radio buttons, in the
                // same order as the calls binding, which has the switch binding before them.
                MessagesInterruptionsBinding(
                    view as ConstraintLayout,
                    rgPgroupSmsMethod,
                    rbAllowAllSms,
                    rbStarSms,
                    rbContactsSms,
                    rbNoneSms
                )
            }
        }
    }
}
