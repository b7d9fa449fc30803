package app.dnd

import android.util.Log
import com.motorola.om.core.log.Logger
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
                    // The rule is added in this coroutine, after the caller has returned, so a
                    // rule limit reached here is caught and logged here.
                    try {
                        SpaceSettingsApplier(controller).applySettings()
                    } catch (e: IllegalArgumentException) {
                        Log.e(Logger.tag, "applySettings, ZenModeHelper ruleInstanceCount limit exceeded!")
                        Log.e(Logger.tag, "applySettings, exception=$e")
                    }
                }
            else -> controller.muteNotifications(mute = false)
        }
    }
}
