/*
 * Keeps a lid state integer read from the MotorolaSettings.Global key "lid_state" and a set of
 * LidChangeListener objects. The broadcast receiver for the lid state change action is registered
 * when the first listener arrives and unregistered when the last one is removed. Both steps run
 * under the instance lock.
 */
package com.motorola.om.core.lid

import app.sidesheet.check.FunctionsKt
import Q1.LidStateReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.motorola.android.provider.MotorolaSettings
import com.motorola.om.core.log.Logger

class LidManager(val context: Context) {
    companion object {
        @JvmStatic
        fun getLidState(context: Context): Int {
            // Returns the default 0 when the setting has no value.
            val value = MotorolaSettings.Global.getInt(
                context.contentResolver,
                "lid_state",
                0,
            )
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                FunctionsKt.logInt("getLidState, value=", value, tag)
            }
            return value
        }
    }

    /**
     * As a HashSet, adding the same listener twice keeps one entry, so a single unregister removes
     * it.
     */
    val listeners = hashSetOf<LidChangeListener>()

    val receiver = LidStateReceiver(this, 1)

    var lidState: Int

    init {
        val state = getLidState(context)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            FunctionsKt.logInt("initializeLidState, initial state is ", state, tag)
        }
        lidState = state
    }

    @Synchronized
    fun registerListener(listener: LidChangeListener) {
        if (listeners.isEmpty()) {
            // Re-read here because no receiver was registered while the set was empty, so the
            // stored value may be stale.
            lidState = getLidState(context)
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "registerReceiver")
            }
            val filter = IntentFilter("com.motorola.hardware.action.ACTION_LID_STATE_CHANGE")
            // From Android 13 the receiver is registered as not exported, so other apps cannot
            // deliver to it; system broadcasts still arrive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }
        listeners.add(listener)
    }

    @Synchronized
    fun unregisterListener(listener: LidChangeListener) {
        // Unregistering only when a listener was actually removed and the set became empty avoids
        // a second unregisterReceiver call, which throws IllegalArgumentException.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "unregisterReceiver")
            }
            context.unregisterReceiver(receiver)
        }
    }
}
