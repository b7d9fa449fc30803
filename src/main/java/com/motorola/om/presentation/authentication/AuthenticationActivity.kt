/*
 * Handles an authentication request for an action: onCreate applies a theme, finishes at once if
 * the unwanted-behavior check returns true, otherwise starts fetching space details and handles
 * the starting intent. Later intents from onNewIntent go the same way. handleIntent decides which
 * action to run and attaches an observer to the view model's password-requirement live data, which
 * hands that action and its source to an ActionHandler. The view model keeps the last requested
 * action, so an intent without one reuses it. onAuthenticationError finishes the activity only for
 * the two cancel error codes.
 */
package com.motorola.om.presentation.authentication

import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.lifecycle.ActionHandler
import app.lifecycle.BiometricOrFinishAction
import app.lifecycle.CheckinViewModel
import app.lifecycle.FunctionObserver
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.ScreenTimeController
import space.ExitConfirmationDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthenticationActivity : AppCompatActivity() {

    val viewModel: CheckinViewModel by viewModel()
    /**
     * Built on first access by calling BiometricOrFinishAction with this activity and 0, then
     * cast; a result of another type throws ClassCastException at that first access.
     */
    val biometricAuthentication: BiometricAuthentication by lazy {
        BiometricOrFinishAction(this, 0)() as BiometricAuthentication
    }
    /** The exit confirmation on screen, if any; ExitConfirmationClickListener dismisses it. */
    var exitConfirmationDialog: ExitConfirmationDialog? = null
    val checkForUnwantedBehavior: CheckForUnwantedBehavior by inject()
    val sessionStatus: ScreenTimeController by inject()
    val setSpaceStopped: SetSpaceStopped by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(2132083323)

        // The check runs before the fetch and before any intent handling, so when it returns true
        // no observer is registered and no fetch starts.
        if (checkForUnwantedBehavior()) {
            finish()
            return
        }

        // Launched in the view model's scope, so the fetch is not cancelled by a recreation of
        // this activity, only when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.fetchSpaceDetails() }

        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onDestroy - AuthenticationActivity")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        // Null when the intent or this extra is absent; it is only logged and passed on unchanged.
        val actionSource = intent?.getStringExtra("com.motorola.om.manager.service.EXTRA_SOURCE")

        // A non-empty action from the intent replaces the one remembered by the view model
        val action = intent?.action
        // Example: remembered action "A" and intent action "B" gives "B" and stores it; intent
        // action "" keeps "A"; a null intent or action also keeps "A", and a remembered null
        // becomes "" for the handler.
        val requestedAction = if (action == null) {
            viewModel.requestedAction
        } else {
            if (action != viewModel.requestedAction && action.length > 0) {
                viewModel.requestedAction = action
            }
            viewModel.requestedAction
        }

        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "AuthenticationActivity will handle $requestedAction, source=$actionSource")
        }

        // Each call adds one more observer bound to this activity's lifecycle. Each observer keeps
        // the requestedAction and actionSource of its own intent, and runs once the space's
        // password requirement is known.
        viewModel.requirePasswordLiveData.observe(
            this,
            FunctionObserver(0, ActionHandler(requestedAction.orEmpty(), this, actionSource))
        )
    }

    companion object {
        fun onAuthenticationError(errorCode: Int, activity: AuthenticationActivity, source: String?) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "handleAuthenticationError | errorCode : $errorCode \\ source: $source")
            }
            // Any other error code is only logged and the activity stays open.
            when (errorCode) {
                BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, BiometricPrompt.BIOMETRIC_ERROR_CANCELED -> activity.finish()
            }
        }
    }
}
