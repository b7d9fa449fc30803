/*
 * Extension on the stop use case that logs each step when debug logging is on. A single launcher
 * call then decides, through its boolean result, whether local space state is reset.
 */
package spaces.home

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.usecase.SetSpaceStopped

/**
 * Asks the launcher to stop the space; on success resets the remaining time
 * and clears the current space.
 */
suspend fun SetSpaceStopped.stopSpace() {
    val tag = Logger.tag
    val isLogDebugEnabled = Logger.isDebugEnabled
    if (isLogDebugEnabled) Log.d(tag, "SetSpaceStopped")
    val state =  this@stopSpace.spaceStateHolder
    val stopperTag = Logger.tag
    if (isLogDebugEnabled) Log.d(stopperTag, "setSpaceStopped")
    val settings = state.preferences
    val loggerTag = Logger.tag
    if (isLogDebugEnabled) Log.d(loggerTag, "restore launcher settings")
    // On a false result only an error is logged, whatever the debug setting, and the stored
    // remaining time and current space are left unchanged.
    if (!settings.callLauncher("disable_moto_space", null)) {
        val logTag = Logger.tag
        Log.e(logTag, "Error communicating with launcher, space not stopped")
    } else {
        val holder = state.flow
        val logKey = Logger.tag
        if (isLogDebugEnabled) Log.d(logKey, "setSpaceStopped")
        // apply() writes asynchronously, so the value may not be on disk yet when this returns.
        holder.sharedPreferences.edit().putLong("remaining_time", 0L).apply()
        holder.setCurrentSpaceId(-1L)
    }
}
