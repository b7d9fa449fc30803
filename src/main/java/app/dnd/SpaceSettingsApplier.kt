/*
 * Loads the default space on Dispatchers.Default and waits for it, then fills ruleSettings before
 * calling muteNotifications(true). That order is required because muting reads those keys. A null
 * space leaves both the map and notifications untouched.
 */
package app.dnd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Copies the notification settings of the default space into the rule settings and mutes notifications.
 */
class SpaceSettingsApplier(
    private val controller: DndController
) {
    suspend fun applySettings() {
        val deferredSpace = CoroutineScope(Dispatchers.Default).async {
            DefaultSpaceLoader(controller).load()
        }
        // The calls and messages codes go through mapConfigType; the other four values are copied
        // unchanged.
        deferredSpace.await()?.let { space ->
            controller.ruleSettings.putAll(
                hashMapOf(
                    "allow_calls" to DndController.mapConfigType(space.callsConfig),
                    "repeat_callers" to space.isRepeatCallerAllowed,
                    "allow_message" to DndController.mapConfigType(space.messagesConfig),
                    "show_badge" to space.isShowBadgeAllowed,
                    "alarm" to space.alarmsConfig,
                    "calendars" to space.calendarsConfig
                )
            )
            controller.muteNotifications(mute = true)
        }
    }
}
