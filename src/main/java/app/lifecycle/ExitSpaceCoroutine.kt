package app.lifecycle

import android.app.Activity
import android.util.Log
import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.presentation.authentication.AuthenticationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExitSpaceCoroutine(private val activity: AuthenticationActivity, private
    val source: String?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  /**
   * The space is marked stopped first, then check-in runs, then the UI updates on the main thread.
   */
  suspend fun run() {
    val exitTag: String = Logger.tag
    if (Logger.isDebugEnabled) Log.d(exitTag, "exitSpace")
    val stopSpaceUseCase: SetSpaceStopped = activity.setSpaceStopped
    stopSpaceUseCase.invoke()

    val checkinEventHandler: CheckinEventHandler = activity.viewModel.checkinEventHandler
    val tag: String = Logger.tag
    if (Logger.isDebugEnabled) logString("logExitSpace - ", source, tag)
    // Once the upper limit is reached, no exit is counted and no events are persisted.
    if (!CheckinEventHandler.isUpperLimitReached()) {
      if (source != null) {
        // A null or unknown source still persists the events, just with no exit counted.
        when (source) {
          "WIDGET" -> checkinEventHandler.increaseCount("esw")
          "NOTIFICATION" -> checkinEventHandler.increaseCount("esn")
          "QUICK_SETTINGS" -> checkinEventHandler.increaseCount("esqt")
          "QUICK_SETTINGS_CLI" -> checkinEventHandler.increaseCount("escli")
          else -> {}
        }
      }
      // Fire-and-forget in a fresh scope: run() does not wait for it, and a failure here does not
      // cancel run().
      CoroutineScope(Dispatchers.Default).launch {
        checkinEventHandler.persistEvents()
      }
    }
    withContext(Dispatchers.Main) {
      updateSpaceState(activity)
    }
  }
}

/**
 * The space is stopped: the caller (AuthenticationContract) gets RESULT_OK and the activity
 * leaves with its task.
 */
private fun updateSpaceState(activity: AuthenticationActivity) {
  activity.setResult(Activity.RESULT_OK)
  activity.finishAndRemoveTask()
}
