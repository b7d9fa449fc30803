package app.image.source

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences holding whether the space onboarding was seen (`space_onboard_status`), written
 * by SetWasSpaceOnboardingSeen and read by the timer screen through CacheHolder.
 */
class ValueCache(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        const val PREFERENCES_NAME = "space_onboard_preferences"
    }
}
