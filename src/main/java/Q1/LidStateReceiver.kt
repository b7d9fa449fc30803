package Q1

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.log.Logger

/**
 * Receiver of the lid-state broadcast registered by [LidManager]; [kind] 1 is the LidManager one.
 * On each broadcast it reads the lid state again from the settings, stores it in the manager and
 * hands it to every registered listener.
 */
class LidStateReceiver(
    val owner: Any,
    val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val lidManager = owner as LidManager
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onReceive, action=${intent.action}")
        }
        val state = LidManager.getLidState(context)
        // The listeners are copied under the manager's lock, so a listener that unregisters
        // itself while being told does not break the loop.
        val listeners = synchronized(lidManager) {
            lidManager.lidState = state
            lidManager.listeners.toList()
        }
        listeners.forEach { it.onLidStateChanged(state) }
    }
}
