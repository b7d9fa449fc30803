/*
 * Supplies permission state to the permissions screen. Single checks go to PermissionChecker or to
 * the all-permissions use case and log their result. refreshPermissions rebuilds the list posted
 * to permissionsLiveData. That list always holds notification and DND entries, plus a launcher
 * entry only while the default launcher is not set. Each entry's granted flag comes from a fresh
 * isPermissionAllowed call.
 */
package permissions

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import spaces.home.PermissionChecker
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.PermissionType
import com.motorola.om.domain.usecase.GetIsAllPermissionsAllowed

class PermissionsViewModel(
    val allPermissionsAllowed: GetIsAllPermissionsAllowed,
    val permissionChecker: PermissionChecker,
    val launcherHelper: LauncherHelper,
) : ViewModel() {

    val permissionsLiveData = MutableLiveData<List<PermissionsData>>()

    /**
     * apply hands back the Boolean itself, so the logging leaves the result unchanged.
     */
    fun areAllPermissionsAllowed(): Boolean = allPermissionsAllowed.invoke().apply {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "isAllPermissionAllowed - $this")
        }
    }

    fun isDefaultLauncherSet(): Boolean = permissionChecker.isAllowed(PermissionType.LAUNCHER).apply {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "isDefaultLauncherSet - $this")
        }
    }

    fun isPermissionAllowed(type: PermissionType): Boolean = permissionChecker.isAllowed(type).apply {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Is $type permission allowed: $this")
        }
    }

    fun refreshPermissions() {
        // For example, with the launcher set the list has two rows; otherwise it has three, with
        // launcher last.
        val defaultLauncherSet = isDefaultLauncherSet()
        val defaultLauncherPermission =
            if (!defaultLauncherSet) PermissionsData(
                R.string.perm_default_launcher_title,
                R.string.perm_default_launcher_desc,
                R.drawable.ic_default_launcher,
                PermissionType.LAUNCHER,
                false
            ) else null
        val permissions = listOfNotNull(
            PermissionsData(
                R.string.perm_notification_title,
                R.string.perm_notification_desc,
                R.drawable.space_bottom_sheet_circle_background,
                PermissionType.NOTIFICATION,
                false
            ),
            PermissionsData(
                R.string.perm_dnd_title,
                R.string.perm_dnd_desc,
                R.drawable.space_bottom_sheet_circle_background,
                PermissionType.DND,
                false
            ),
            defaultLauncherPermission
        )
        // Entries start with isGranted false and are then copied with a real check, so the
        // launcher row is checked once more after being added. Setting value directly requires the
        // main thread.
        permissionsLiveData.value = permissions.map {
            PermissionsData(
                title = it.title,
                description = it.description,
                imageIcon = it.imageIcon,
                type = it.type,
                isGranted = isPermissionAllowed(it.type)
            )
        }
    }
}
