/*
 * Wraps androidx.biometric so that the availability check, the prompt info and the prompt all use
 * the same authenticator set: strong biometrics or the device credential. The prompt sends its
 * results through BiometricAuthCallback to the given success and error callbacks.
 */
package com.motorola.om.manager.authentication

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.biometric.BiometricAuthCallback
import app.producer.Producer
import callback.AuthErrorCallback

class BiometricAuthentication(
    context: Context,
) {
    /**
     * lazy puts off looking up BiometricManager until the first canAuthenticate call.
     */
    private val biometricManager = lazy { BiometricManager.from(context) }

    fun canAuthenticate(): Boolean {
        val canAuth = biometricManager.value.canAuthenticate(AUTHENTICATORS_ALLOWED_BY_CDD)
        // Every status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled,
        // counts as unable to authenticate.
        return when (canAuth) {
            BiometricManager.BIOMETRIC_SUCCESS -> true
            else -> false
        }
    }

    companion object {
        const val AUTHENTICATORS_ALLOWED_BY_CDD =
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                BiometricManager.Authenticators.DEVICE_CREDENTIAL

        @JvmStatic
        fun createPromptInfo(
            title: String,
            subtitle: String,
        ): BiometricPrompt.PromptInfo =
            BiometricPrompt.PromptInfo
                .Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setAllowedAuthenticators(AUTHENTICATORS_ALLOWED_BY_CDD)
                .build()

        /**
         * [onSuccess] runs when the user authenticated, [onError] gets the error code (-1 for a
         * rejected attempt).
         */
        @JvmStatic
        fun createPrompt(
            activity: AppCompatActivity,
            onSuccess: Producer,
            onError: AuthErrorCallback,
        ): BiometricPrompt {
            val biometricCallback = BiometricAuthCallback(onSuccess, onError)
            // The callbacks run on the application's main executor, so they arrive on the main
            // thread.
            return BiometricPrompt(activity, activity.applicationContext.mainExecutor, biometricCallback)
        }
    }
}
