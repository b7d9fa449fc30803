/*
 * Serves as one callback for PermissionsActivity whose argument type depends on kind. Kind 0 takes
 * a PermissionType and starts the matching request. Any other kind takes the permission list and
 * pushes it into the adapter. Requests go through the activity's settingsLauncher or
 * notificationPermissionLauncher. The notification path stores selectedTime just before launching,
 * so the result side can time the answer.
 */
package permissions

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.os.bundleOf
import com.motorola.om.core.extensions.isActivityEnabledAndExported
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.PermissionType
import com.motorola.om.presentation.ui.home.spaces.permissions.PermissionsActivity

class PermissionRequestLambda(
    val activity: PermissionsActivity,
    val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) = when(kind) {
        // A kind that does not match the argument's type fails here with a ClassCastException.
        0 -> _invoke(p1 as PermissionType)
        else -> _invoke(p1 as List<PermissionsData>)
    }

    /**
     * Replaces the adapter's whole list and redraws every row. If the adapter is still null, the
     * update is skipped, but the button check below still runs.
     */
    fun _invoke(permissions: List<PermissionsData>) {
        activity.run {
            permissionsAdapter?.apply {
                items = permissions
                notifyDataSetChanged()
            }
            // This step only ever enables the button. It never disables it, even if a permission
            // is later found missing.
            if (viewModel.areAllPermissionsAllowed()) {
                binding.continueButton.isEnabled = true
            }
        }
    }

    fun _invoke(permissionType: PermissionType) {
        activity.run {
            // A permission that is already granted leads to no action, so tapping a granted row
            // does nothing.
            if (!viewModel.isPermissionAllowed(permissionType)) {
                when (permissionType) {
                    PermissionType.DND -> {
                        val tag = Logger.tag
                        if (Logger.isDebugEnabled) {
                            Log.d(tag, "requestDNDpermission")
                        }
                        val intent = Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")
                        val packageName = getPackageName()
                        // The package name goes in twice: once as a top-level extra and once
                        // inside the fragment-args bundle under the same key.
                        intent.putExtra(":settings:fragment_args_key", packageName)
                        intent.putExtra(
                            ":settings:show_fragment_args",
                            bundleOf(":settings:fragment_args_key" to packageName)
                        )
                        // The launch is guarded, so when no enabled, exported activity handles
                        // this settings action, an error is logged and nothing starts.
                        if (isActivityEnabledAndExported(intent)) {
                            settingsLauncher.launch(intent)
                        } else {
                            Log.e(Logger.tag, "Request DND permission is impossible, can't start intent.")
                        }
                    }
                    PermissionType.LAUNCHER -> {
                        // This repeats the LAUNCHER check from the guard above, since
                        // isDefaultLauncherSet asks the same checker.
                        if (!viewModel.isDefaultLauncherSet()) {
                            settingsLauncher.launch(Intent("android.settings.HOME_SETTINGS"))
                        }
                    }
                    PermissionType.NOTIFICATION -> {
                        // When a rationale is due, the explanation dialog replaces the system
                        // prompt. Below API 33 with no rationale, nothing happens.
                        if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                            showMissingPermissionsDialog()
                        } else if (Build.VERSION.SDK_INT >= 33) {
                            // The time is taken before the launch, so the result callback can
                            // measure how soon a denial came back.
                            selectedTime = System.currentTimeMillis()
                            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            val tag = Logger.tag
                            if (Logger.isDebugEnabled) {
                                Log.d(tag, "requestNotificationPermission, notification launched at $selectedTime")
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
