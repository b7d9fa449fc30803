/*
 * Sets the Motorola global setting moto_om_enabled to 1, and only when WRITE_SECURE_SETTINGS is
 * granted. This is the value that CheckForUnwantedBehavior reads.
 */
package com.motorola.om.domain.usecase

import app.repository.ContextHolder
import android.content.pm.PackageManager
import android.util.Log
import com.motorola.android.provider.MotorolaSettings
import com.motorola.om.core.log.Logger

class SetSpaceStartedSettings(private val contextHolder: ContextHolder) {
    operator fun invoke() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Setting space enabled on MotorolaSettings.GLOBAL")
        }
        contextHolder.services.apply {
            // Without the permission nothing is written and only an error is logged. A
            // moto_om_enabled value of 0 therefore stays 0.
            if (context.checkSelfPermission("com.motorola.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED) {
                MotorolaSettings.Global.putInt(context.contentResolver, "moto_om_enabled", 1)
            } else {
                Log.e(Logger.tag, "com.motorola.permission.WRITE_SECURE_SETTINGS not granted")
            }
        }
    }
}
