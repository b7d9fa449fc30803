/*
 * Logs an info message when the locked-boot-completed broadcast arrives and otherwise does
 * nothing.
 */
package com.motorola.om.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.motorola.om.core.log.Logger

class LockedBootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives a null action, which matches no branch.
        when (intent?.action) {
            Intent.ACTION_LOCKED_BOOT_COMPLETED -> {
                Log.i(Logger.tag, "On locked boot completed.")
            }
        }
    }
}
