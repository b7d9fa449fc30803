/*
 * Implements two result callbacks of OmTileActivity, chosen by kind, and both return Unit. Kind 0
 * receives an authentication error code, logs it and finishes the whole task affinity. Any other
 * kind receives the chosen Space, dismisses the picker dialog and logs a quick settings start. It
 * then starts that space unless it is already current, and removes the activity's task.
 */
package app.tile

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.manager.core.checkin.CheckinEventHandler.Companion.AppEntryPoints
import com.motorola.om.presentation.tile.OmTileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callbacks of [OmTileActivity]: authentication error (kind 0) and space selection. */
class TileResultHandler(
    private val activity: OmTileActivity,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val result = p1
        return when (kind) {
            0 -> {
                // The result arrives as Any?, so a null or non-numeric value throws on this cast.
                val errorCode = (result as Number).toInt()
                val tag = Logger.tag
                if (Logger.isDebugEnabled) Log.d(tag, "[onAuthenticationError] $errorCode")
                activity.finishAffinity()
                Unit
            }
            else -> {
                val space = result as Space
                activity.dialog?.dismiss()
                activity.checkinEventHandler.logStartApp(AppEntryPoints.QUICK_SETTINGS)
                with(activity) {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) Log.d(tag, "switchToSpace, spaceId=${space.id}")
                    // Matching ids skip restarting the space that is already current. A null
                    // current value counts as different, so the start goes ahead.
                    if (viewModel.currentSpaceLiveData.value?.id != space.id) {
                        val tileViewModel = viewModel
                        // The start is launched on Dispatchers.IO and not awaited, so
                        // finishAndRemoveTask runs right after it is launched.
                        tileViewModel.viewModelScope.launch(Dispatchers.IO) {
                            StartSpaceCoroutine(tileViewModel, space.id).run()
                        }
                    }
                    finishAndRemoveTask()
                }
                Unit
            }
        }
    }
}
