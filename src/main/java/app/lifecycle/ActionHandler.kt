/*
 * Serves as a one-argument callback whose behaviour is chosen by kind. Kind 1 passes a stored
 * element to its undelivered-element handler and reports any failure to the stored coroutine
 * context. Kind 0 reads its argument as a confirmation flag and then acts on its action string for
 * an AuthenticationActivity. It can add time behind an optional biometric prompt, pause the
 * screen-time timer, or show the exit confirmation dialog, and it finishes on any other action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle

import android.content.Intent
import android.util.Log
import app.lifecycle2.ExitRequest
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.controller.model.TimerAction
import com.motorola.om.presentation.authentication.AuthenticationActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import space.ExitConfirmationDialog

class ActionHandler : (Any?) -> Unit {
  /**
   * 0 selects the authentication-action path and any other value the undelivered-element path. For
   * kind 0, action, context and extra hold the action string, the activity and the optional
   * source. For kind 1 they hold the element handler, the CoroutineContext and the element.
   */
  val kind: Int

  val action: Any?

  val extra: Any?

  val context: Any?

  constructor(onUndeliveredElement: (Any?) -> Unit, element: Any?, context: CoroutineContext) :
      super() {
    this.kind = 1
    this.action = onUndeliveredElement
    this.extra = element
    this.context = context
  }

  constructor(action: String, activity: AuthenticationActivity, extra: String?) :
      super() {
    this.kind = 0
    this.action = action
    this.context = activity
    this.extra = extra
  }

  @OptIn(InternalCoroutinesApi::class)
  override operator fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        // ADD_TIME and STOP_SPACE unwrap this flag with !!, so a null there throws. PAUSE and
        // unknown actions ignore it.
        val isAuth: Boolean? = p1 as Boolean?
        val activity: AuthenticationActivity = context as AuthenticationActivity
        val extraValue: String? = extra as String?
        when (action as String) {
          "com.motorola.om.authenticationactivity.ADD_TIME" -> {
            val confirmed: Boolean = isAuth!!
            val tag: String = Logger.tag
            if (Logger.isDebugEnabled)
                Log.d(tag, "[handleAddTimeAction] Request device authentication if needed")
            // The prompt appears only when biometrics are available and the flag is true. With
            // false, or with no biometric support, the add-time screen opens straight away.
            if (
                activity.biometricAuthentication.canAuthenticate() &&
                    confirmed
            ) {
              // BiometricOrFinishAction kind 1 sets RESULT_OK, opens the add-time screen and
              // finishes. AuthResultCallback forwards numeric codes to onAuthenticationError with
              // the same source.
              val callback = BiometricOrFinishAction(activity, 1)
              val loggedAction = AuthResultCallback(0, activity, extraValue)
              val prompt = BiometricAuthentication.createPrompt(activity, callback, loggedAction)
              val promptAuthentication = activity.biometricAuthentication
              val title: String = activity.getString(2132017197)
              val description: String = activity.getString(2132017196)
              prompt.authenticate(BiometricAuthentication.createPromptInfo(title, description))
            } else {
              val startIntent = Intent("com.motorola.om.presentation.ADD_TIME")
              startIntent.setPackage(activity.applicationContext.packageName)
              startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              activity.startActivity(startIntent)
              activity.finish()
            }
          }
          "com.motorola.om.authenticationactivity.PAUSE_SPACE_WIDGET" -> {
            val sessionStatus: ScreenTimeController = activity.sessionStatus
            sessionStatus.doAction(TimerAction.Pause)
            activity.finishAndRemoveTask()
          }
          "com.motorola.om.authenticationactivity.STOP_SPACE" -> {
            val confirmed: Boolean = isAuth!!
            val dialog = ExitConfirmationDialog()
            dialog.request = ExitRequest(activity, confirmed, extraValue)
            activity.exitConfirmationDialog = dialog
            val tag: String = Logger.tag
            if (Logger.isDebugEnabled) Log.d(tag, "showDialog dialog: $dialog")
            val transaction = activity.supportFragmentManager.beginTransaction()
            val fragment = activity.supportFragmentManager.findFragmentByTag("EXIT_CONFIRMATION_DIALOG")
            // Any dialog already under this tag is removed in the same transaction that shows the
            // new one. The back stack entry lets Back revert that transaction.
            if (fragment != null) {
              transaction.remove(fragment)
            }
            transaction.addToBackStack(null)
            dialog.show(transaction, "EXIT_CONFIRMATION_DIALOG")
          }
          else -> {
            val tag: String = Logger.tag
            if (Logger.isDebugEnabled)
                Log.w(
                    tag,
                    "Any action was designed. ".plus((action as String))
                )
            activity.finish()
          }
        }
      }
      else -> {
        // The call returns the handler's failure wrapped as an exception, or null when the handler
        // runs cleanly. A failure is routed to handleCoroutineException with the stored context
        // instead of being thrown here.
        val undeliveredException =
            (action as (Any?) -> Unit).callUndeliveredElementCatchingException(extra, null)
        undeliveredException?.let { handleCoroutineException(context as CoroutineContext, it) }
      }
    }
  }
}
