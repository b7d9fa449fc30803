/*
 * Builds two explicit intents aimed at the help package, one for feedback and one for a help
 * topic, and checks whether a given intent can be launched. isIntentAvailable needs two things to
 * be true: the help package's application info must report it as enabled, and the activity check
 * on the intent must pass. If the package is missing, it counts as disabled rather than throwing.
 * Debug logging is gated on Logger.isDebugEnabled.
 */
package app.about

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import app.sidesheet.check.FunctionsKt.logBoolean
import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.extensions.isActivityEnabledAndExported
import com.motorola.om.core.log.Logger

class HelpIntents(private val context: Context) {
    val feedbackIntent: Intent = Intent().apply {
        action = "com.motorola.help.ACTION_FEEDBACK"
        `package` = "com.motorola.help"
        // Passes this app's own package name to the feedback screen as an extra.
        putExtra("app_package_name", context.packageName)
    }

    val helpIntent: Intent = Intent().apply {
        action = "com.motorola.help.VIEW_HELP"
        `package` = "com.motorola.help"
        putExtra("topic", "help_moto_balance")
    }

    fun isIntentAvailable(intent: Intent): Boolean {
        val isAppEnabled = context.packageManager.run {
            try {
                getApplicationInfo("com.motorola.help", 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    logString("Error getting com.motorola.help, info: ", e.message, tag)
                }
                false
            }
        }
        val tag = Logger.tag
        val isDebugEnabled = Logger.isDebugEnabled
        if (isDebugEnabled) {
            logBoolean("isAppEnabled - com.motorola.help : ", tag, isAppEnabled)
        }

        val isIntentCallable = context.isActivityEnabledAndExported(intent)
        // Both checks run on every call, but the result is true only when both are true.
        val isAvailableToUser = isAppEnabled && isIntentCallable
        val availabilityTag = Logger.tag
        if (isDebugEnabled) {
            Log.d(availabilityTag, "Intent = ${intent}, isAvailable = ${isAvailableToUser}, isInstalled = ${isAppEnabled}, isIntentCallable = ${isIntentCallable}")
        }
        return isAvailableToUser
    }
}
