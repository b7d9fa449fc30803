package app.dnd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 0 applies the default space settings as a zen rule; any other kind removes the zen rules.
 */
class ZenModeAction(private val kind: Int, private val controller: DndController) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 ->
                CoroutineScope(Dispatchers.Main).launch {
                    SpaceSettingsApplier(controller).applySettings()
                }
            else -> controller.muteNotifications(mute = false)
        }
    }
}
