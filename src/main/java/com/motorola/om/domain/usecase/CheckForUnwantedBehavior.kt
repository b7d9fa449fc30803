/*
 * Decides whether Spaces is switched on in the Motorola global setting while the app's own state
 * disagrees. The check combines the write-permission check, the moto_om_enabled setting, the
 * onboarding flag from GetOnBoardIsAlreadySeen and the stored space id from GetCurrentSpace.
 */
package com.motorola.om.domain.usecase

import app.repository.ContextHolder
import android.content.pm.PackageManager
import android.util.Log
import com.motorola.android.provider.MotorolaSettings
import com.motorola.om.core.log.Logger

class CheckForUnwantedBehavior(
    private val contextHolder: ContextHolder,
    private val getOnBoardIsAlreadySeen: GetOnBoardIsAlreadySeen,
    private val getCurrentSpace: GetCurrentSpace
) {
    val checkForUnwantedBehavior: Boolean
        // Spaces is enabled in the settings while onboarding was not seen or no space is current.
        get() {
            val context = contextHolder.services.context
            // The expression reduces to permission && enabled && (!seen || currentSpace < 0). With
            // short-circuiting, getCurrentSpace runs only when the first group is false. For
            // example, with permission granted, moto_om_enabled = 1, onboarding seen and current
            // space 3, the result is false. With no space stored, GetCurrentSpace returns -1, so
            // the same case gives true.
            val result = (!getOnBoardIsAlreadySeen()
                    && context.checkSelfPermission("com.motorola.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED
                    && MotorolaSettings.Global.getInt(context.contentResolver, "moto_om_enabled", 0) == 1)
                    || (context.checkSelfPermission("com.motorola.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED
                    && MotorolaSettings.Global.getInt(context.contentResolver, "moto_om_enabled", 0) == 1
                    && getCurrentSpace() < 0)
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.w(tag, "checkForUnwantedBehavior: $result")
            }
            return result
        }

    /**
     * Lets callers write checkForUnwantedBehavior() in place of reading the property; each call
     * recomputes the result.
     */
    operator fun invoke(): Boolean = checkForUnwantedBehavior
}
