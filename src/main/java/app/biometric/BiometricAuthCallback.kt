/*
 * Adapts BiometricPrompt's authentication callbacks to two lambdas. A success ends in onSuccess,
 * while both an error and a failed attempt end in onError with an int code. Each override first
 * calls the superclass, then logs under Logger's tag only when debug logging is enabled, and only
 * then runs the lambda.
 */
package app.biometric

import android.util.Log
import androidx.biometric.BiometricPrompt
import app.sidesheet.check.FunctionsKt.logInt
import com.motorola.om.core.log.Logger

class BiometricAuthCallback(
    val onSuccess: () -> Any?,
    val onError: (Int) -> Any?
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onAuthenticationError - $errorCode - $errString")
        }
        onError(errorCode)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            logInt("onAuthenticationSucceeded - ", result.authenticationType, tag)
        }
        onSuccess()
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onAuthenticationFailed")
        }
        // A rejected attempt has no error code, so -1 marks it for onError.
        onError(-1)
    }

}
