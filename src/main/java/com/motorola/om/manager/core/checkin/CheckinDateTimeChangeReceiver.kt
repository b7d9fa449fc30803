/*
 * Handles every broadcast it is registered for by logging the action when debug logging is on and
 * then forcing a checkin reschedule, without checking the action, so even a null intent
 * reschedules.
 */
package com.motorola.om.manager.core.checkin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.bumptech.glide.CheckinRescheduler
import com.motorola.om.core.log.Logger

class CheckinDateTimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent?) {
        val action = intent?.action
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "CheckinDateTimeChangeReceiver, onReceive: action=$action")
        }
        CheckinRescheduler.reschedule(ctx, force = true)
    }
}
