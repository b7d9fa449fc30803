package app.lifecycle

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
    val source: String?) {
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
    // Once the upper limit is reached, no sleep state is set and no events are sent.
    if (!CheckinEventHandler.isUpperLimitReached()) {
      if (source != null) {
        // A null or unknown source still sends events, just with no sleep state set.
        when (source) {
          "WIDGET" -> checkinEventHandler.setSleepState("esw")
          "NOTIFICATION" -> checkinEventHandler.setSleepState("esn")
          "QUICK_SETTINGS" -> checkinEventHandler.setSleepState("esqt")
          "QUICK_SETTINGS_CLI" -> checkinEventHandler.setSleepState("escli")
          else -> {}
        }
      }
      // Fire-and-forget in a fresh scope: run() does not wait for it, and a failure here does not
      // cancel run().
      CoroutineScope(Dispatchers.Default).launch {
        checkinEventHandler.sendEvents()
      }
    }
    withContext(Dispatchers.Main) {
      updateSpaceState(activity)
    }
  }
}
