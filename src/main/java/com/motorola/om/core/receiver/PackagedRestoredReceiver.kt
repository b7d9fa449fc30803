/*
 * Reacts to this app's package being unsuspended by marking its application info enabled again and
 * logging the event.
 */
package com.motorola.om.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.motorola.om.core.log.Logger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class PackagedRestoredReceiver : BroadcastReceiver(), KoinComponent {
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onReceive(context: Context, intent: Intent) {
        // Only the unsuspend action passes; the widget status flag cleared on suspension is not
        // set back here.
        if (intent.action != Intent.ACTION_MY_PACKAGE_UNSUSPENDED) return

        context.applicationInfo.enabled = true

        Log.i(Logger.tag, "Package Restored")
    }


}
