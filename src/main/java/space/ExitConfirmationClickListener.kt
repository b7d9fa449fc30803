/*
 * Handles clicks on the two buttons of the exit confirmation dialog. Kind 0 finishes the host
 * activity at once. For any other kind, the listener reads the dialog's pending exit request. If
 * biometrics are available and the request needs a password, it opens a biometric prompt;
 * otherwise it launches the exit coroutine on the IO dispatcher. Either way, it then removes and
 * dismisses the dialog.
 */
package space

import app.lifecycle.AuthResultCallback
import app.lifecycle.ExitSpaceCoroutine
import app.sidesheet.check.finishHostActivity
import app.space.FunctionDispatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.motorola.om.core.log.Logger
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.presentation.authentication.AuthenticationActivity

// kind 0 handles the first dialog button, any other value the second one.
class ExitConfirmationClickListener(
    private val fragment: ExitConfirmationDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.finishHostActivity()
            return
        }

        // The request is null after the dialog's onDestroyView, and then this button does nothing.
        val exitRequest = fragment.request ?: return
        val tag = Logger.tag
        val debugEnabled = Logger.isDebugEnabled
        if (debugEnabled) {
            Log.d(tag, "onConfirmationSuccess")
        }
        // The cast throws if the request's activity is not an AuthenticationActivity.
        val activity = exitRequest.activity as AuthenticationActivity
        val actionTag = Logger.tag
        if (debugEnabled) {
            Log.d(actionTag, "[handleSpaceStopAction] Request device authentication")
        }
        val biometricAvailable = activity.biometricAuthentication.canAuthenticate()
        val spaceId = exitRequest.spaceId
        // Both conditions must hold for the prompt; if either is false, the exit starts with no
        // authentication.
        if (biometricAvailable && exitRequest.requirePassword) {
            val dispatcher = FunctionDispatcher(2, activity, spaceId)
            val resultCallback = AuthResultCallback(1, activity, spaceId)
            val prompt = BiometricAuthentication.createPrompt(activity, dispatcher, resultCallback)
            val promptAuthentication = activity.biometricAuthentication
            val title = activity.getString(2132017197)
            val subtitle = activity.getString(2132017196)
            prompt.authenticate(BiometricAuthentication.createPromptInfo(title, subtitle))
        } else {
            // The exit work runs off the main thread, so the click returns before it finishes.
            activity.lifecycleScope.launch(Dispatchers.IO, block = ExitSpaceCoroutine(activity, spaceId))
        }

        // The dialog is removed right after the prompt or coroutine starts, not after it succeeds.
        val transactionFm = activity.supportFragmentManager.beginTransaction()
        val exitFragment =
            activity.supportFragmentManager.findFragmentByTag("EXIT_CONFIRMATION_DIALOG")

        if (exitFragment != null) {
            transactionFm.remove(exitFragment)
            val confirmationDialog = activity.exitConfirmationDialog
            if (confirmationDialog != null) {
                confirmationDialog.dismiss()
            }
            // Clearing the activity's reference keeps the dismissed dialog from being dismissed
            // again later.
            activity.exitConfirmationDialog = null
        }
        // commitNow applies the removal synchronously; if no dialog was found, the transaction is
        // empty.
        transactionFm.commitNow()
    }
}
