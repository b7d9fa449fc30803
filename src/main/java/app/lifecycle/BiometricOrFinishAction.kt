/*
 * Runs one of two deferred actions chosen by kind. Kind 0 returns a new BiometricAuthentication
 * built on the activity's base context. Any other kind reports RESULT_OK, opens the add-time
 * screen as a new task within the app's package, finishes, and returns Unit.
 */
package app.lifecycle

import android.app.Activity
import android.content.Intent
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.presentation.authentication.AuthenticationActivity

class BiometricOrFinishAction(val activity: AuthenticationActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return BiometricAuthentication(activity.baseContext)
            }
            else -> {
                activity.setResult(Activity.RESULT_OK)
                val startIntent = Intent("com.motorola.om.presentation.ADD_TIME")
                startIntent.setPackage(activity.applicationContext.packageName)
                startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(startIntent)
                activity.finish()
                return kotlin.Unit
            }
        }
    }
}
