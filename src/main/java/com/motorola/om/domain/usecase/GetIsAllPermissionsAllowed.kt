/*
 * Reports whether the launcher has every permission and role it asks for. These are DND access,
 * being the default launcher and, on newer SDKs, notification posting. The result is logged in
 * debug builds.
 */
package com.motorola.om.domain.usecase

import app.space.cache.ContextAndOptions
import app.sidesheet.check.FunctionsKt.logBoolean
import app.system.LauncherChecks
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.motorola.om.core.log.Logger

class GetIsAllPermissionsAllowed(private val contextAndOptions: ContextAndOptions) {
    operator fun invoke(): Boolean {
        val context = contextAndOptions.context
        // The notification permission is only required from SDK 33 up. On SDK 31, for example, DND
        // access and default-launcher status alone decide the result.
        val isAllAllowed = LauncherChecks.isDndAccessGranted(context)
                && LauncherChecks.isDefaultLauncher(context)
                && (Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            logBoolean("GetAllPermissions - is all permissions allowed: ", tag, isAllAllowed)
        }
        return isAllAllowed
    }
}
