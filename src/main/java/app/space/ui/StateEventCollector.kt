/*
 * Receives items from the flows that CreateSpaceFragment collects and turns them into UI changes
 * on that fragment. Kind 0 treats each item as a CreateSpaceState: a success event shows a toast,
 * a missing name switches the name field into its error look, and a valid name restores the normal
 * look. Any other kind treats items as AllowedAppsState and passes a selected app list on to the
 * fragment's SpaceViewModel. The error and valid paths mirror each other, using the fragment's
 * errorColor and defaultColor.
 */
package app.space.ui

import android.util.Log
import android.widget.Toast
import app.list.AllowedAppsState
import app.list.ListAppsSelected
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.flow.FlowCollector
import launcher.spaces.CreateSpaceState
import launcher.spaces.NameMissing
import launcher.spaces.NameValid
import launcher.spaces.ShowSuccessToast
import launcher.spaces.UpdateAllowedApps

class StateEventCollector(private val fragment: CreateSpaceFragment, private val kind: Int) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // Other CreateSpaceState values are ignored, and an item of any other type fails
                // the cast.
                val event = value as CreateSpaceState
                if (event is ShowSuccessToast) {
                    showSuccessToast(fragment)
                } else if (event is NameMissing) {
                    handleNameInvalid(fragment)
                } else if (event is NameValid) {
                    handleNameValid(fragment)
                }
            }

            else -> {
                val event = value as AllowedAppsState
                if (event is ListAppsSelected) {
                    fragment.viewModel.handleAction(
                        UpdateAllowedApps(
                            event.list
                        )
                    )
                }
            }
        }
    }

    private fun showSuccessToast(fragment: CreateSpaceFragment) {
        showToast(fragment, fragment.getString(2132017394))
    }

    private fun handleNameInvalid(fragment: CreateSpaceFragment) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.w(tag, "handleNameInvalid, missing_name")
        }
        // Focus goes to the title first and, after the styling and the toast, to the layout, so
        // the layout gets the last focus request.
        fragment.binding.spaceNameTitle.requestFocus()
        // Switch the name field into its error appearance
        val layout = fragment.binding.spaceNameLayout
        layout.isErrorEnabled = true
        layout.setHintTextAppearance(2132082993)
        layout.boxStrokeColor = fragment.errorColor
        layout.setBoxStrokeWidthResource(2131166109)
        layout.setBoxStrokeWidthFocusedResource(2131166109)
        layout.helperText = fragment.getString(2132017395)
        // The field's drawables take the error color too, matching the stroke.
        fragment.tintCompoundDrawables(fragment.errorColor)
        showToast(fragment, fragment.getString(2132017395))
        layout.requestFocus()
    }

    private fun handleNameValid(fragment: CreateSpaceFragment) {
        val layout = fragment.binding.spaceNameLayout
        // Only restore the normal appearance when an error is currently shown
        if (layout.isErrorEnabled) {
            layout.isErrorEnabled = false
            layout.setHintTextAppearance(2132082992)
            layout.boxStrokeColor = fragment.defaultColor
            layout.setBoxStrokeWidthResource(2131166108)
            layout.setBoxStrokeWidthFocusedResource(2131166108)
            layout.helperText = null
            fragment.tintCompoundDrawables(fragment.defaultColor)
        }
    }

    private fun showToast(fragment: CreateSpaceFragment, message: String) {
        val activity = fragment.activity
        // No toast is shown once the fragment has no activity, for example after it is detached.
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
