/*
 * Launches AuthenticationActivity for a result, using the input string as the intent action and
 * the source as an extra, and reduces the returned result code to a Boolean.
 */
package app.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.sidesheet.check.FunctionsKt.logInt
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.authentication.AuthenticationActivity

class AuthenticationContract(val source: String?) : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, AuthenticationActivity::class.java).apply {
            action = input
            setPackage(context.applicationContext.packageName)
            putExtra("com.motorola.om.manager.service.EXTRA_SOURCE", source)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) logInt("AuthenticationActivity, parseResult: resultCode is ", resultCode, tag)
        // Only RESULT_OK yields true. Cancellation, any other code and a missing intent all yield
        // false, and the intent is never read.
        return resultCode == Activity.RESULT_OK
    }
}
