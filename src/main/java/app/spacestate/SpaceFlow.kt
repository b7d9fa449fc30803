package app.spacestate

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The running-space state kept in preferences: `current_space` (-1 when none runs),
 * `remaining_time` and `is_space_time_over`. [currentSpaceFlow] emits the current id and every
 * change of it.
 */
class SpaceFlow(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val currentSpaceFlow: Flow<Long> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            if (key == KEY_CURRENT_SPACE) {
                trySend(preferences.getLong(KEY_CURRENT_SPACE, -1L))
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(sharedPreferences.getLong(KEY_CURRENT_SPACE, -1L))
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun setCurrentSpaceId(id: Long) {
        sharedPreferences.edit().putLong(KEY_CURRENT_SPACE, id).apply()
    }

    fun setStarted(id: Long) {
        setCurrentSpaceId(id)
    }

    /**
     * Resets the remaining time, then clears the current space.
     */
    fun setStopped() {
        sharedPreferences.edit().putLong("remaining_time", 0L).apply()
        setCurrentSpaceId(-1L)
    }

    companion object {
        const val PREFERENCES_NAME = "space_state_preferences"
        const val KEY_CURRENT_SPACE = "current_space"
    }
}
