/*
 * Logs an info message when this app's package is replaced, and hands the global Koin container to
 * any dependency lookup made through this receiver.
 */
package com.motorola.om.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.motorola.om.core.log.Logger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class PackagedReplacedReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored; unlike the locked-boot receiver, the intent here is
        // declared non-null.
        when (intent.action) {
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                Log.i(Logger.tag, "Package Replaced")
            }
        }
    }

    /**
     * This calls GlobalContext.get() on every access; nothing is cached here.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
