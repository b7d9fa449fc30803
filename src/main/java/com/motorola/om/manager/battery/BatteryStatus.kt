package com.motorola.om.manager.battery

import android.os.BatteryManager

/**
 * Charging state of the battery, from the BATTERY_STATUS values of the battery broadcast.
 * CHARGING_BY_MOD is charging through an attached Moto Mod.
 */
enum class BatteryStatus {
    UNKNOWN,
    CHARGING,
    CHARGING_BY_MOD,
    DISCHARGING,
    NOT_CHARGING,
    FULL;

    companion object {
        @JvmStatic
        fun fromBatteryManagerStatus(status: Int): BatteryStatus = when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> CHARGING
            BatteryManager.BATTERY_STATUS_DISCHARGING -> DISCHARGING
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> NOT_CHARGING
            BatteryManager.BATTERY_STATUS_FULL -> FULL
            else -> UNKNOWN
        }
    }
}
