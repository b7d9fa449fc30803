/*
 * Holds a battery status and charge level. A negative level throws IllegalArgumentException, and a
 * level above 100 is clamped, so 120 becomes 100, with a debug log.
 */
package com.motorola.om.manager.battery

import android.util.Log
import com.motorola.om.core.log.Logger

data class BatteryInfo(
    val status: BatteryStatus,
    var level: Int,
) {
    init {
        require(level >= 0) { "Charging level must be positive: level=$level" }
        if (level > MAX_VALUE) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "Received level above max: $level")
            }
            level = MAX_VALUE
        }
    }

    override fun toString(): String = "level=$level, status=$status"

    companion object {
        const val MAX_VALUE = 100
    }
}
