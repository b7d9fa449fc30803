/*
 * Sets moto_om_enabled to 0 when WRITE_SECURE_SETTINGS is granted. After that,
 * CheckForUnwantedBehavior returns false.
 */
package com.motorola.om.domain.usecase

import app.repository.ContextHolder
import android.content.pm.PackageManager
import android.util.Log
import com.motorola.android.provider.MotorolaSettings
import com.motorola.om.core.log.Logger

class SetSpaceStoppedSettings(private val contextHolder: ContextHolder) {
    operator fun invoke() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Setting space disabled on MotorolaSettings.GLOBAL")
        }
        contextHolder.services.apply {
            // If the permission is missing, the setting keeps its old value and only an error is
            // logged.
            if (context.checkSelfPermission("com.motorola.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED) {
                MotorolaSettings.Global.putInt(context.contentResolver, "moto_om_enabled", 0)
            } else {
                Log.e(Logger.tag, "com.motorola.permission.WRITE_SECURE_SETTINGS not granted")
            }
        }
    }
}
