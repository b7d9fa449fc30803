package com.motorola.om.manager.core.checkin

import android.content.Context
import android.util.Log

import com.bumptech.glide.CheckinRescheduler
import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.core.log.Logger

import checkin.CheckinPreferences

class CheckinEventHandler(val context: Context) : LocalFeatureInitializer {

    override fun initialize() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "initialize")
        }
        initStore()
    }

    /**
     * Runs again before every count, so init and the unforced reschedule must tolerate repeated
     * calls.
     */
    fun initStore() {
        CheckinPreferences.instance().init(context)
        CheckinRescheduler.reschedule(context, force = false)
    }

    /**
     * Adds one to the count stored under eventTag, starting from 0 when absent. Throws
     * IllegalStateException if preferences are still null after init.
     */
    fun increaseCount(eventTag: String) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "increaseCount...........$eventTag")
        }
        initStore()
        CheckinPreferences.instance().run {
            val count = (preferences
                ?: throw IllegalStateException("method init(Context) needs to be called before first"))
                .getInt(eventTag, 0) + 1
            (preferences
                ?: throw IllegalStateException("method init(Context) needs to be called before first"))
                .edit().putInt(eventTag, count).apply()
        }
    }

    fun logStartApp(entryPoint: AppEntryPoints) {
        val tag = Logger.tag
        val debug = Logger.isDebugEnabled
        if (debug) {
            Log.d(tag, "logStartAppInterface")
        }
        if (isUpperLimitReached()) {
            Log.i(Logger.tag, "Will not count anymore. Upper limit of 35 has been reached.")
            return
        }
        // only some entry points are counted, each under its own key
        val eventTag = when (entryPoint.ordinal) {
            // Matching on ordinal ties these keys to the declaration order of AppEntryPoints, so
            // reordering its constants changes which entry points are counted.
            0 -> "tsqt"
            4 -> "tsdb"
            6 -> "tscli"
            else -> {
                val warnTag = Logger.tag
                if (debug) {
                    Log.w(warnTag, "logStartSpace, entry point=$entryPoint not supported")
                }
                null
            }
        }
        if (eventTag != null) {
            increaseCount(eventTag)
        }
    }

    /**
     * Writes the counts to disk at once (commit) instead of in the background as increaseCount
     * does, so callers run it off the main thread.
     */
    fun persistEvents() {
        initStore()
        (CheckinPreferences.instance().preferences
            ?: throw IllegalStateException("method init(Context) needs to be called before first"))
            .edit().commit()
    }

    /**
     * Appends one record to the string under "st": '+', the seconds since boot, the timer's time
     * and 1 when no time was available (else 0). Each record counts towards the upper limit.
     */
    fun logTimerLimitCheckinEvent(time: Long, cleanTime: Int, isNoTimeAvailable: Boolean) {
        if (isUpperLimitReached()) {
            Log.i(Logger.tag, "Will not count anymore. Upper limit of 35 has been reached.")
            return
        }
        initStore()
        val preferences = CheckinPreferences.instance().preferences
            ?: throw IllegalStateException("method init(Context) needs to be called before first")
        val record = "+" + time + "," + cleanTime + "," + (if (isNoTimeAvailable) 1 else 0)
        preferences.edit().putString("st", preferences.getString("st", "") + record).apply()
    }

    companion object {
        /**
         * Where the app was started from. logStartApp picks its key by position: QUICK_SETTINGS
         * must stay at 0, DASHBOARD at 4 and QUICK_SETTINGS_CLI at 6.
         */
        enum class AppEntryPoints {
            QUICK_SETTINGS,
            WIDGET,
            NOTIFICATION,
            TIME_UP,
            DASHBOARD,
            LAUNCHER,
            QUICK_SETTINGS_CLI
        }

        /**
         * Counts '+' characters in the "st" string. Missing preferences or value give zero, so
         * counting continues. Example: 35 pluses returns true.
         */
        @JvmStatic
        fun isUpperLimitReached(): Boolean =
            CheckinPreferences.instance().preferences?.getString("st", "")
                .orEmpty().count { it == '+' } >= 35
    }
}
