/*
 * Decides what a tap on the quick settings tile does. It stops if the exit-safety check fails.
 * When lidState is 0 it opens the flip-open prompt, logs the cover entry point and schedules the
 * cover job. Otherwise it exits an available space, or hands the space count to
 * ExecuteSpacesSelection when the feature is enabled, onboarding was seen, setup is complete and
 * all permissions are allowed. Every other path only resyncs the tile state, in the same check
 * order that ScheduleCliJobCoroutine writes into job extras.
 */
package app.tile

import android.content.Intent
import android.os.PersistableBundle
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.core.checkin.CheckinEventHandler.Companion.AppEntryPoints
import com.motorola.om.presentation.tile.OmTileService
import com.motorola.om.presentation.ui.cli.FlipOpenToContinueActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Handles a tap on the quick settings tile. */
class OnTileClickCoroutine(
    private val service: OmTileService,
    private val points: AppEntryPoints,
) {

    suspend operator fun invoke() {
        val isSafeToExit = service.exitSafety.isSafeToExit
        // An unsafe exit ends the tap with only a debug log; the tile state is not resynced.
        if (!isSafeToExit) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) Log.d(
                tag,
                "onClick, it's not safe to exit space"
            )
            return
        }
        val lidState = service.lidManager.lidState
        if (lidState == 0) {
            // Lid closed: ask the user to open the device and schedule the job that continues on the cover screen
            val tag = Logger.tag
            if (Logger.isDebugEnabled) Log.d(tag, "launchOpenFlipActivity")
            val intent = Intent(service.applicationContext, FlipOpenToContinueActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
            // context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("display_id", 1)
            service.startActivity(intent)
            service.checkinEventHandler.logStartApp(AppEntryPoints.QUICK_SETTINGS_CLI)
            // The empty bundle is filled with one action flag by ScheduleCliJobCoroutine and
            // becomes the job's extras. It is launched in the service scope, so the tap does not
            // wait for scheduling.
            val bundle = PersistableBundle()
            service.scope.launch {
                ScheduleCliJobCoroutine(service, bundle)()
            }
        } else {
            // When a space is available, the tap always exits it with the entry point given to
            // this instance, without checking the feature flag, onboarding or permissions.
            val spaceAvailable = service.isSpaceAvailable()
            if (spaceAvailable) {
                service.initiateSpaceExit(points)
            } else {
                val isFeatureEnabled = service.isFeatureEnabled()
                if (isFeatureEnabled) {
                    val isOnBoardNotSeen =
                        !service.getOnBoardIsAlreadySeen()
                    if (isOnBoardNotSeen) {
                        service.syncState()
                    } else {
                        val isSetupComplete =
                            service.spacesAppStateRepository.isSetupComplete()
                        if (isSetupComplete) {
                            val isPermissionMissing =
                                !service.getIsAllPermissionsAllowed()
                            if (isPermissionMissing) {
                                service.syncState()
                            } else {
                                val tag = Logger.tag
                                if (Logger.isDebugEnabled) Log.d(
                                    tag,
                                    "executeSpacesSelection"
                                )
                                // The count is read once and passed by value, so the selection
                                // works from this snapshot even if the spaces flow updates
                                // service.spaces meanwhile.
                                val spacesSize = service.spaces.size
                                withContext(Dispatchers.IO) {
                                    ExecuteSpacesSelection(spacesSize, service)()
                                }
                            }
                        } else {
                            service.syncState()
                        }
                    }
                } else {
                    service.syncState()
                }
            }
        }
    }

}
