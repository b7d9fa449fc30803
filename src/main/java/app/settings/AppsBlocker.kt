/*
 * Switches a lockdown on or off for a BlockerState. Blocking sets the user restriction against
 * installing apps and blanks the assistant and voice interaction secure settings after saving
 * their current values in private preferences. Any other state lifts the restriction, writes the
 * saved values back and then deletes them from preferences. Each half runs only if its own
 * permission is granted, and a missing permission is logged, not thrown. The saved values persist
 * between calls, so an unblock after a block restores what was set before it.
 */
package app.settings

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.UserManager
import android.provider.Settings
import android.util.Log
import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.state.BlockerState

internal class AppsBlocker(private val context: Context) {

    /**
     * Holds the flattened assistant and voice interaction components saved by a block until the
     * next unblock.
     */
    private val prefs = context.getSharedPreferences(PREFERENCES_APP_BLOCKED, Context.MODE_PRIVATE)

    fun applyBlockState(state: BlockerState) {
        // Only BLOCK_APPS blocks; every other BlockerState takes the unblock path.
        val isToBlock = state == BlockerState.BLOCK_APPS
        if (isToBlock) {
            // Without MANAGE_USERS the install restriction is skipped, but the secure-settings
            // step below still runs on its own permission check.
            if (context.checkSelfPermission(PERMISSION_MANAGE_USERS) == PackageManager.PERMISSION_GRANTED) {
                val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
                userManager.setUserRestriction(UserManager.DISALLOW_INSTALL_APPS, true)
            } else {
                Log.e(Logger.tag, "Cannot block app installs")
            }

            if (context.checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                val assistantKey = "assistant"
                val voiceInteractionServiceKey = "voice_interaction_service"

                val currentAssist = Settings.Secure.getString(context.contentResolver, assistantKey)
                if (Logger.isDebugEnabled) {
                    logString("getCurrentAssist, value=", currentAssist, Logger.tag)
                }
                // A null, empty or unparsable setting is not saved, so a value saved earlier is kept.
                // The unblock path treats an empty string as nothing to restore.
                val componentAssistant =
                    if (currentAssist.isNullOrEmpty()) null else ComponentName.unflattenFromString(currentAssist)
                // Going through ComponentName stores the normalized form: a short name such as
                // pkg/.Cls is saved as pkg/pkg.Cls.
                if (componentAssistant != null) prefs.edit().putString(
                    ASSISTANT_KEY,
                    componentAssistant.flattenToString()
                ).apply()
                // Blanked whether or not anything was saved, so after a block this setting always
                // reads as an empty string.
                Settings.Secure.putString(context.contentResolver, assistantKey, "")

                val currentVoiceInteractionService =  Settings.Secure.getString(context.contentResolver, voiceInteractionServiceKey)
                if (Logger.isDebugEnabled) {
                    logString("getCurrentVoiceInteractionService, value=", currentVoiceInteractionService, Logger.tag)
                }
                val componentVoiceInteractionService =
                    if (currentVoiceInteractionService.isNullOrEmpty()) null else ComponentName.unflattenFromString(currentVoiceInteractionService)
                // Handled exactly like the assistant: saved only when it parses, then blanked.
                if (componentVoiceInteractionService != null) prefs.edit().putString(
                    INTERACTION_SERVICE_KEY,
                    componentVoiceInteractionService.flattenToString()
                ).apply()
                Settings.Secure.putString(context.contentResolver, voiceInteractionServiceKey, "")
            } else {
                Log.e(Logger.tag, "Cannot disable Assistant Component")
            }
        } else {
            // The restriction is cleared whether or not this class set it.
            if (context.checkSelfPermission(PERMISSION_MANAGE_USERS) == PackageManager.PERMISSION_GRANTED) {
                val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
                userManager.setUserRestriction(UserManager.DISALLOW_INSTALL_APPS, false)
            } else {
                Log.e(Logger.tag, "Cannot unblock app installs")
            }

            if (context.checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                // A missing preference defaults to empty, which skips the restore and leaves the
                // setting as it is, blank after a block.
                val assistant = prefs.getString(ASSISTANT_KEY, "")
                val componentAssistant = if (assistant.isNullOrEmpty()) null else ComponentName.unflattenFromString(assistant)

                if (componentAssistant != null) {
                    if (Logger.isDebugEnabled) {
                        logString("unlockApps, restore Assistant=", componentAssistant.flattenToString(), Logger.tag)
                    }
                    // ASSISTANT names the same secure setting as assistantKey in the block path,
                    // so the saved value goes back where it came from.
                    Settings.Secure.putString(
                        context.contentResolver,
                        ASSISTANT,
                        componentAssistant.flattenToString() ?: ""
                    )
                }

                val interactionService = prefs.getString(INTERACTION_SERVICE_KEY, "")
                val componentInteractionService = if (interactionService.isNullOrEmpty()) null else ComponentName.unflattenFromString(interactionService)

                if (componentInteractionService != null) {
                    if (Logger.isDebugEnabled) {
                        logString("unlockApps, restore Interaction Service=", componentInteractionService.flattenToString(), Logger.tag)
                    }
                    Settings.Secure.putString(
                        context.contentResolver,
                        INTERACTION_SERVICE,
                        componentInteractionService.flattenToString() ?: ""
                    )
                }
                // Saved values are deleted only on this path, after both restores; if
                // WRITE_SECURE_SETTINGS is missing they stay for a later unblock.
                prefs.edit().remove(ASSISTANT_KEY).remove(INTERACTION_SERVICE_KEY).apply()
            } else {
                Log.e(Logger.tag, "unlockApps, cannot restore Assistant Component")
            }
        }
    }

    /**
     * ASSISTANT and INTERACTION_SERVICE are secure-setting names, while the two *_KEY values are
     * preference keys for the saved copies, so the two sets must stay distinct.
     */
    private companion object {
        private const val PREFERENCES_APP_BLOCKED = "apps_blocked_preferences"
        private const val PERMISSION_MANAGE_USERS = "android.permission.MANAGE_USERS"
        private const val ASSISTANT_KEY = "assistant_key"
        private const val INTERACTION_SERVICE_KEY = "interaction_service_key"
        private const val ASSISTANT = "assistant"
        private const val INTERACTION_SERVICE = "voice_interaction_service"
    }
}
