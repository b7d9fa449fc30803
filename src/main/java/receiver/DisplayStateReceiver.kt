package receiver

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.motorola.om.manager.monitor.DisplayMonitor

/**
 * DisplayMonitor's receiver for SCREEN_ON, SCREEN_OFF and USER_PRESENT: it keeps the monitor's
 * interactive and unlocked flags and tells its listeners when isActive changes.
 */
class DisplayStateReceiver(private val monitor: DisplayMonitor) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val wasActive = monitor.isActive
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> {
                monitor.interactive = true
                // Without a keyguard the screen is usable as soon as it is on.
                val keyguardManager = context.getSystemService(KeyguardManager::class.java)
                monitor.unlocked = keyguardManager == null || !keyguardManager.isKeyguardLocked
            }
            Intent.ACTION_SCREEN_OFF -> monitor.interactive = false
            Intent.ACTION_USER_PRESENT -> monitor.unlocked = true
            else -> return
        }
        val isActive = monitor.isActive
        if (isActive != wasActive) {
            val listeners = synchronized(monitor.listeners) { monitor.listeners.toList() }
            for (listener in listeners) {
                listener.onDisplayStateChanged(isActive)
            }
        }
    }
}
