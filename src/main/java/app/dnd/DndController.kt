/*
 * Creates and removes automatic Do Not Disturb rules through the platform NotificationManager.
 * Callers first fill the shared ruleSettings map, then call muteNotifications(true), which reads
 * six keys into a ZenPolicy, registers a priority-filter rule and marks it active.
 * muteNotifications(false) marks each of the app's rules inactive and removes it.
 * runIfPolicyAccessGranted gates such calls on notification policy access, and mapConfigType turns
 * space config codes into the values stored for calls and messages.
 */
package app.dnd

import android.app.Application
import android.app.AutomaticZenRule
import android.app.NotificationManager
import android.content.ComponentName
import android.net.Uri
import android.service.notification.Condition
import android.service.notification.ZenPolicy
import android.util.Log
import app.space.util.ContextHolder
import com.motorola.om.R
import com.motorola.om.core.extensions.getNotificationManager
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.usecase.GetDefaultPreloadedSpace
import com.motorola.om.presentation.router.OnBoardRouterActivity

class DndController(
    application: Application,
    private val appContextHolder: ContextHolder,
    val preloadedSpaceUseCase: GetDefaultPreloadedSpace
) {
    private val notificationManager = application.getNotificationManager()

    /**
     * Shared mutable settings read by muteNotifications(true); SpaceSettingsApplier writes them
     * with putAll, so existing keys are overwritten on each apply.
     */
    val ruleSettings: HashMap<String, Any?> = HashMap()

    /**
     * Adds and activates an automatic zen rule built from the rule settings when muting,
     * otherwise deactivates and removes all automatic zen rules.
     */
    fun muteNotifications(mute: Boolean) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "muteNotifications mute:$mute")
        }
        if (mute) {
            val configuration = ruleSettings
            val rulesTag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(rulesTag, "mappedListOfNotificationRules: $configuration")
            }
            // Each flag is true only when the stored value equals the Int 1; a missing key or any
            // other value gives false, which disallows or hides the matching ZenPolicy option.
            val alarm = configuration["alarm"] == 1
            val defaultBadge = configuration["show_badge"] == 1
            val events = configuration["calendars"] == 1
            val repeatCallers = configuration["repeat_callers"] == 1
            // These casts throw if the key is missing or holds a non-Int, so ruleSettings must be
            // filled before muting; the values are expected in the form mapConfigType returns.
            val priorityCalls = configuration["allow_calls"] as Int
            val priorityMessages = configuration["allow_message"] as Int

            // Condition id of the new rule; the same Uri is passed back in the Condition that
            // activates it.
            val conditionId =
                Uri.Builder()
                    .scheme("scheme")
                    .authority("unplugged")
                    .path("app")
                    .appendQueryParameter("application", "unplugged")
                    .build()

            val zenDataName = appContextHolder.context.resources.getString(R.string.app_name)

            val zenPolicy =
                ZenPolicy.Builder()
                    /** user config */
                    .allowAlarms(alarm)
                    /** user config */
                    .allowEvents(events)
                    /** default config */
                    .allowSystem(false)
                    /** default config */
                    .allowConversations(3)
                    /** user config */
                    .allowMessages(priorityMessages)
                    /** user config */
                    .allowCalls(priorityCalls)
                    /** user config */
                    .showBadges(defaultBadge)
                    /** default config */
                    .showStatusBarIcons(false)
                    /** default config */
                    .allowReminders(false)
                    /** user config */
                    .allowRepeatCallers(repeatCallers)
                    /** default config */
                    .allowMedia(true)
                    /** default config */
                    .showLights(true)
                    /** default config */
                    .showInNotificationList(false)
                    .build()

            // Arguments are the name, a null owner, OnBoardRouterActivity as configuration
            // activity, the condition id, the policy, the priority interruption filter and enabled
            // = true.
            val automaticZenRule =
                AutomaticZenRule(
                    zenDataName,
                    null,
                    ComponentName(appContextHolder.context, OnBoardRouterActivity::class.java),
                    conditionId,
                    zenPolicy,
                    NotificationManager.INTERRUPTION_FILTER_PRIORITY,
                    true
                )

            /** add rule to notification manager */
            val id = notificationManager.addAutomaticZenRule(automaticZenRule)

            // The id returned by addAutomaticZenRule keys the state change below; each muting call
            // adds one more rule, and earlier ones remain until muteNotifications(false) removes
            // them.
            val zenRuleName = appContextHolder.context.resources.getString(R.string.rule_active)

            /** set its state as activate */
            notificationManager.setAutomaticZenRuleState(
                id,
                Condition(
                    automaticZenRule.conditionId,
                    zenRuleName,
                    Condition.STATE_TRUE
                )
            )
        } else {

            /** deactivate and remove all rules of the app */
            val currentNotificationRules = notificationManager.automaticZenRules

            val zenRuleName =
                appContextHolder.context.resources.getString(R.string.rule_deactivate)

            // Each rule's own conditionId gets STATE_FALSE before the rule is removed; with no
            // rules the loop does nothing.
            currentNotificationRules.forEach {
                /** set condition as inactivated */
                notificationManager.setAutomaticZenRuleState(
                    it.key,
                    Condition(
                        it.value.conditionId,
                        zenRuleName,
                        Condition.STATE_FALSE
                    )
                )
                /** remove rule from notification manager */
                notificationManager.removeAutomaticZenRule(it.key)
            }
        }
    }

    /**
     * Calls action on the current thread only when policy access is granted; otherwise the action
     * is dropped with a debug-only warning. Exceptions from action reach the caller.
     */
    fun runIfPolicyAccessGranted(action: () -> Unit) {
        if (notificationManager.isNotificationPolicyAccessGranted) {
            action()
        } else {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.w(tag, "missing permission to manage notifications")
            }
        }
    }

    companion object {
        /** Maps a space config value to the people type used by ZenPolicy. */
        fun mapConfigType(inputType: Int): Int {
            // Maps 9 to 0, 5 to 1, 6 to 2, 8 to 3, and 7 or any other input to 4; for example, a
            // callsConfig of 6 is stored as 2.
            return when (inputType) {
                9 -> 0
                5 -> 1
                6 -> 2
                8 -> 3
                7 -> 4
                else -> 4
            }
        }
    }
}
