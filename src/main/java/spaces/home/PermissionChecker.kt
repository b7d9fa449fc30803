/*
 * Answers whether a permission type is currently granted. It dispatches on the type's ordinal to
 * checks supplied together with the context, then logs the answer when debug logging is on.
 */
package spaces.home

import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import app.space.cache.ContextAndOptions
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.PermissionType

class PermissionChecker(private val dependencies: ContextAndOptions) {
    fun isAllowed(permissionType: PermissionType): Boolean {
        val context = this.dependencies.context
        val checks = this.dependencies.options
        // Ordinal 0 checks DND access, 1 checks default launcher status and 2 checks notification
        // posting; any other ordinal throws.
        val isAllowed = when(permissionType.ordinal) {
            0 -> checks.isDndAccessGranted(context)
            1 -> checks.isDefaultLauncher(context)
            2 -> {
                // Below API 33 the notification permission is not checked at runtime, so it counts
                // as granted.
                if (Build.VERSION.SDK_INT >= 33) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so any other result means denied.
                    if(ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val tag = Logger.tag
        val enabled = Logger.isDebugEnabled
        if (enabled) Log.d(tag, "GetIsThisPermissionAllowed - " + permissionType.name + " was allowed: " + isAllowed)
        return isAllowed
    }
}
