package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences InstrumentationDataStore keeps the screen-time figures in (`total_active_time`,
 * `space_initial_time`).
 */
class PreferencesHolder(context: Context) {

    @JvmField
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        const val PREFERENCES_NAME = "instrumentation_preferences"
    }
}
