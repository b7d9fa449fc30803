/*
 * Registers two receivers in onCreate and removes both in onDestroy. The dismiss broadcast ends
 * the activity and its task. Each battery broadcast goes through updateBattery, which turns the
 * raw level and scale into a percentage and the status extra into a BatteryStatus, then hands the
 * resulting BatteryInfo to the binding's battery view. The binding is built before either receiver
 * is registered, because the sticky battery intent is handled right away.
 */
package com.motorola.om.presentation.ui.cli

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.BatteryBinding
import app.ui.factory.ViewFactoryFunction
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.battery.BatteryInfo
import com.motorola.om.manager.battery.BatteryStatus

/**
 * Clock face shown on the cover screen while a space runs (action CLI_SPACE_RUNNING). It shows the
 * time and the battery, and closes on the DISMISS_CLOCK_FACE broadcast.
 */
class CLISpaceClockfaceActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any receiver is registered, since updateBattery reads it.
     */
    lateinit var binding: BatteryBinding

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateBattery(intent)
        }
    }

    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "dismiss clock face")
            }
            finishAndRemoveTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewFactoryFunction(this, 22)() as BatteryBinding
        setContentView(binding.root)
        // Not exported, so dismiss broadcasts sent by other apps do not reach this receiver.
        registerReceiver(dismissReceiver, IntentFilter(ACTION_DISMISS_CLOCK_FACE), Context.RECEIVER_NOT_EXPORTED)
        // The battery broadcast is sticky, so the current level is returned at once.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { updateBattery(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)
        unregisterReceiver(dismissReceiver)
    }

    fun updateBattery(intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // A missing level extra arrives as -1, and a scale of 0 would divide by zero. In either
        // case the view keeps its last value.
        if (level < 0 || scale <= 0) {
            return
        }
        val status = BatteryStatus.fromBatteryManagerStatus(
            intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        )
        // Integer percentage, truncated: a level of 45 on a scale of 50 gives 90, and a level of 1
        // on a scale of 3 gives 33.
        val batteryInfo = BatteryInfo(status, level * 100 / scale)
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "updateBattery, $batteryInfo")
        }
        binding.batteryView?.setInfo(batteryInfo)
    }

    companion object {
        const val ACTION_DISMISS_CLOCK_FACE = "com.motorola.om.presentation.DISMISS_CLOCK_FACE"
    }
}
