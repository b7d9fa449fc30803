/*
 * Reports two pieces of device state: whether the default home activity belongs to the launcher
 * package compared in isDefaultLauncher, and whether Do Not Disturb policy access has been granted
 * to this app. Neither check keeps state, so both can be called at any time with any context.
 */
package app.system

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.motorola.om.core.extensions.getNotificationManager
import com.motorola.om.core.log.Logger

object LauncherChecks {

    fun isDefaultLauncher(context: Context): Boolean {
        var isLauncher3Default = false
        val intent = Intent(Intent.ACTION_MAIN)
        val packageManager: PackageManager? = context.packageManager
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        packageManager?.let {
            // Returns false when no package manager is available or when no activity resolves for
            // the HOME intent.
            it.resolveActivity(intent, 0)?.let { info ->
                val launcherPackage = info.activityInfo.packageName
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "isDefaultLauncherSet - Launcher3 is Default: com.motorola.launcher3 ")
                }
                isLauncher3Default = "com.motorola.launcher3" == launcherPackage
            }
        }

        return isLauncher3Default
    }

    fun isDndAccessGranted(context: Context): Boolean {
        val isAllowed = context.getNotificationManager().isNotificationPolicyAccessGranted
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "Is DND permission allowed: $isAllowed")
        }

        return isAllowed
    }
}
