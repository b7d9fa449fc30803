package checkin

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the check-in event counts of the day, one key per event tag, until the daily check-in job
 * hands them on and clears them.
 */
class CheckinPreferences private constructor() {

    /**
     * Null until [init] has been called once.
     */
    var preferences: SharedPreferences? = null
        private set

    /**
     * Opens the preferences file on the first call; later calls keep the file already open.
     */
    @Synchronized
    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }
    }

    companion object {
        private const val FILE_NAME = "checkin_preferences"

        private val INSTANCE = CheckinPreferences()

        @JvmStatic
        fun instance(): CheckinPreferences = INSTANCE
    }
}
