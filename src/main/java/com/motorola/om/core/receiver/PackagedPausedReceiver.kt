/*
 * Reacts to this app's package being suspended by marking its application info disabled and
 * writing false to a stored widget status flag.
 */
package com.motorola.om.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import com.motorola.om.core.log.Logger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class PackagedPausedReceiver : BroadcastReceiver(), KoinComponent {
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast action returns here, leaving every state untouched.
        if (intent.action != Intent.ACTION_MY_PACKAGE_SUSPENDED) return

        context.applicationInfo.enabled = false

        Log.i(Logger.tag, "Package Paused")
        // The androidx edit helper applies the change asynchronously by default.
        context.getSharedPreferences("space_clock_widget_preferences", Context.MODE_PRIVATE).edit {
            putBoolean("space_clock_widget_status", false)
        }
    }
}
