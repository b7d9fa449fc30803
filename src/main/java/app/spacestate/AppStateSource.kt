package app.spacestate

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The preferences SpacesAppStateStore reads and writes (`application_enabled`, `app_opened`,
 * `notify_logout_reason`), and the flow of the enabled state, which starts from the stored value.
 */
class AppStateSource(context: Context) {

    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @JvmField
    val stateFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(preferences.getBoolean("application_enabled", true))

    companion object {
        const val PREFERENCES_NAME = "app_state_preferences"
    }
}
