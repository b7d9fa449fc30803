/*
 * Reacts only to ACTION_INTERRUPTION_FILTER_CHANGED broadcasts. Whenever the current filter is not
 * INTERRUPTION_FILTER_NONE, it runs ZenModeAction kind 0 through the controller's policy-access
 * gate, so the default space rule is applied again.
 */
package app.dnd

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.motorola.om.core.log.Logger

class InterruptionFilterReceiver(
    private val controller: DndController,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onReceive, intent =$intent")
        }
        if (intent.action == NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Only NONE counts as enabled, so a filter of PRIORITY or ALL both lead to reapplying.
            val doNotDisturbEnabled =
                notificationManager.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE

            if (!doNotDisturbEnabled) {
                try {
                    val enablingTag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(enablingTag, "onReceive, DND was disabled, enabling it again")
                    }
                    // ZenModeAction kind 0 only launches a Main-dispatcher coroutine and returns,
                    // so the success log below runs before the rule is actually added.
                    controller.runIfPolicyAccessGranted(
                        action = ZenModeAction(0, controller)
                    )
                    val enabledTag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(enabledTag, "onReceive, DND enabled successfully")
                    }
                } catch (e: IllegalArgumentException) {
                    // The rule itself is added later in ZenModeAction's coroutine, which logs its
                    // own IllegalArgumentException; the broadcast is otherwise dropped.
                    Log.e(Logger.tag, "onReceive, ZenModeHelper ruleInstanceCount limit exceeded!")
                    Log.e(Logger.tag, "onReceive, exception=$e")
                }
            }
        }
    }
}
