/*
 * A single View.OnClickListener serves many unrelated click actions. kind picks the branch, and
 * target is cast to the type that branch needs, so a mismatched pair fails with ClassCastException
 * only when the view is clicked. Kinds 0 through 11 each have their own branch, and every other
 * value falls to the password visibility toggle. Actions include dismissing dialogs, flipping a
 * checkbox, navigating, starting the onboarding session timer and clearing or revealing text
 * fields.
 */
package app.tile

import android.app.ActivityOptions
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.dialog.GenericSpaceDialog
import app.dialog.GenericSpaceDialogProperties
import app.onboarding.ui.OnBoardPageFragment
import app.sidesheet.check.DialogUtils
import app.space.ui.ActivityLaunchReference
import app.space.ui.BiometricSettingsFragment
import app.ui.binding.DrawerFrameBinding
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.router.OnBoardRouterActivity
import com.motorola.om.presentation.tile.OmTileActivity
import com.motorola.om.presentation.ui.home.spaces.onboarding.ui.SessionOnboardingActivity
import com.motorola.om.presentation.ui.interruptions.EditInterruptionsActivity
import com.motorola.om.presentation.ui.license.OpenSourceLicenseActivity
import spaces.onboarding.SessionOnboardingDialog
import textfield.ClearTextDelegate
import textfield.DropdownDelegate
import textfield.PasswordToggleDelegate

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target].
 */
class OnClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as OmTileActivity).dialog?.dismiss()
            // The binding's root frame must be a CheckBox; each click inverts its checked state.
            1 -> ((target as DrawerFrameBinding).rootFrame as CheckBox).let { checkBox ->
                checkBox.isChecked = !checkBox.isChecked
            }
            2 -> {
                // Builds a two-button dialog from the fragment's string resources with
                // ActivityLaunchReference(0, fragment) as its reference, shows it, and stores the
                // shown dialog in biometricPrompt.
                val fragment = target as BiometricSettingsFragment
                val context = fragment.context
                val title = fragment.getString(2132017552)
                val message = fragment.getString(2132017550)
                val properties = GenericSpaceDialogProperties(
                    context,
                    title,
                    message,
                    ActivityLaunchReference(0, fragment),
                    positiveButtonText = fragment.getString(2132017551),
                    negativeButtonText = fragment.getString(2132017549),
                )
                fragment.biometricPrompt = GenericSpaceDialog(properties).also { it.show() }
            }
            // The nav controller is looked up from the clicked view, so that view must sit inside
            // a navigation host.
            3 -> Navigation.findNavController(view).navigate(target as NavDirections)
            4 -> (target as datepicker.VisibleSelectorToggle).toggleVisibleSelector()
            // Kind 5 runs any no-argument function given as target and ignores its result.
            5 -> (target as Function0<*>).invoke()
            6 -> {
                // The dialog is dismissed first. When a listener is set, its value is read as
                // minutes and its listener as the activity. DialogUtils.onDismissed runs whether
                // or not a listener exists.
                val dialog = target as SessionOnboardingDialog
                dialog.dismiss()
                val callback = dialog.listener
                if (callback != null) {
                    val tag = Logger.tag
                    val timeIntent = callback.value as Int
                    if (Logger.isDebugEnabled) Log.d(tag, "timeIntent is $timeIntent")
                    val activity = callback.listener as SessionOnboardingActivity
                    activity.isTimeSelected = true
                    activity.setWasSpaceOnboardingSeen()
                    // The wrapper's totalMinutes, not the raw value, is applied as the duration,
                    // and the same wrapper starts the timer. The activity then finishes and
                    // removes its task.
                    val wrapper = activity.timerWrapperFactory.fromMinutes(timeIntent)
                    activity.applyDuration(wrapper.totalMinutes)
                    activity.startTimer(wrapper)
                    activity.finishAndRemoveTask()
                }
                DialogUtils.onDismissed(dialog)
            }
            7 -> (target as EditInterruptionsActivity).onBackPressedDispatcher.onBackPressed()
            8 -> (target as OpenSourceLicenseActivity).finish()
            9 -> {
                val fragment = target as OnBoardPageFragment
                // The view model is told to continue before the router activity starts. Passing 0
                // for both animation resources gives the transition no custom animation.
                fragment.viewModel.onContinue()
                val context = fragment.requireContext()
                fragment.startActivity(
                    Intent(context, OnBoardRouterActivity::class.java),
                    ActivityOptions.makeCustomAnimation(fragment.requireContext(), 0, 0).toBundle()
                )
            }
            10 -> {
                // The text is cleared in place and the icon refreshed; without an EditText the
                // click does nothing.
                val delegate = target as ClearTextDelegate
                val editText = delegate.editText
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }
            11 -> (target as DropdownDelegate).toggleDropdown()
            else -> {
                val delegate = target as PasswordToggleDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The caret position is saved because swapping the transformation method can
                    // move it. A value of -1 means no selection and is not restored.
                    val selectionEnd = editText.selectionEnd
                    // A PasswordTransformationMethod means the text is hidden, so setting null
                    // reveals it; otherwise the shared instance hides it again.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
        }
    }
}
