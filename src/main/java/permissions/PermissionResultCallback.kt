/*
 * Handles results for PermissionsActivity by kind: 0 expects an ActivityResult from a settings
 * screen, and any other kind expects a Boolean grant. Both paths end in refreshPermissions, so the
 * list shows the new state.
 */
package permissions

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.home.spaces.permissions.PermissionsActivity

class PermissionResultCallback(
    val activity: PermissionsActivity,
    val kind: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) = when (kind) {
        0 -> _onActivityResult((result as ActivityResult))
        else -> _onActivityResult((result as Boolean))
    }

    /**
     * This compares against the selectedTime set just before launching. For example, a denial 120
     * ms after launch shows the dialog, while one after 2000 ms does not.
     */
    fun _onActivityResult(isGranted: Boolean) = activity.run {
        // A denial that comes back almost at once means the system did not show its dialog
        if (!isGranted && System.currentTimeMillis() - selectedTime < 300L ) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "permissionsContract, showing explanation screen")
            }
            showMissingPermissionsDialog()
        }
        viewModel.refreshPermissions()
    }

    /**
     * The result's contents are ignored; only the refresh matters.
     */
    fun _onActivityResult(result: ActivityResult) {
        activity.run {
            viewModel.refreshPermissions()
        }
    }
}
