package app.checkin

import android.content.Context
import android.util.Log
import checkin.CheckinPreferences
import com.motorola.android.provider.Checkin
import com.motorola.om.core.log.Logger

/**
 * Run by the daily check-in job: hands the events counted since the last run to the device's
 * check-in facility, then clears them so the next day starts from zero.
 */
class CheckinTrigger {

    fun collect(context: Context) {
        val checkinPreferences = CheckinPreferences.instance()
        checkinPreferences.init(context)
        val preferences = checkinPreferences.preferences
            ?: throw IllegalStateException("method init(Context) needs to be called before first")
        val events = preferences.all.filterValues { it != null }
        if (events.isEmpty()) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "collect, no events to check in")
            }
            return
        }
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "collect, checking in $events")
        }
        Checkin.logEvent(context.contentResolver, CHECKIN_TAG, events)
        val editor = preferences.edit()
        events.keys.forEach { editor.remove(it) }
        editor.commit()
    }

    companion object {
        const val CHECKIN_TAG = "MOT_OM"
    }
}
