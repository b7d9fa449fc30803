/*
 * Tracks whether the display is active, meaning both interactive and unlocked, and keeps a set of
 * listeners for that state. The constructor reads the current keyguard and power states, then
 * registers a DisplayStateReceiver, which is given this monitor, for screen on, screen off and
 * user present broadcasts. addListeners and removeListeners lock on the set itself.
 */
package com.motorola.om.manager.monitor

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager

import home.DisplayStateTracker
import home.HomeDisplayConfig

import receiver.DisplayStateReceiver

class DisplayMonitor(
    application: Application,
    displayConfig: HomeDisplayConfig,
    val stateTracker: DisplayStateTracker
) {

    interface DisplayStateListener {
        fun onDisplayStateChanged(active: Boolean)
    }

    val context: Context = application

    /**
     * LinkedHashSet keeps listeners in insertion order and ignores a listener added twice.
     */
    val listeners = LinkedHashSet<DisplayStateListener>()

    // display is active based on both interactive and unlocked status
    var interactive: Boolean = true
    /**
     * Set in init, and true only when the keyguard is not locked.
     */
    var unlocked: Boolean

    init {
        val receiver = DisplayStateReceiver(this)

        // retrieve lock state
        val keyguardManager: KeyguardManager = application.getSystemService(KeyguardManager::class.java)!!
        unlocked = !keyguardManager.isKeyguardLocked

        // register to listen for screen and unlock intents
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)

        // retrieve interactive state
        interactive = (application.getSystemService(Context.POWER_SERVICE) as PowerManager?)?.isInteractive ?: true

        // register for broadcasts
        if (Build.VERSION.SDK_INT >= 33)
            // RECEIVER_EXPORTED lets the receiver get broadcasts from outside the app; versions
            // before API 33 use the plain overload.
            application.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else application.registerReceiver(receiver, filter)
    }

    /**
     * Screen on with the keyguard still showing gives true and false, so isActive is false.
     */
    val isActive: Boolean
        get() = interactive && unlocked

    fun addListeners(vararg listeners: DisplayStateListener) {
        synchronized(this.listeners) { this.listeners.addAll(listeners) }
    }

    fun removeListeners(vararg listeners: DisplayStateListener) {
        synchronized(this.listeners) { this.listeners.removeAll(listeners.toSet()) }
    }
}
