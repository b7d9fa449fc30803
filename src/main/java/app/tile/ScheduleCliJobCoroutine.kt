/*
 * Turns the service's state into one boolean job extra and schedules a content-triggered job for
 * the cover screen launcher service. An available space sets key_exit_session, and a ready state
 * sets key_start_session. A ready state means the feature is enabled, onboarding was seen, setup
 * is complete and all permissions are allowed. Every other state sets key_open_interface, so each
 * call sets exactly one key. The job fires on changes to the lid_state setting or its descendant
 * URIs.
 */
package app.tile

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.os.PersistableBundle
import com.motorola.android.provider.MotorolaSettings
import com.motorola.om.presentation.tile.OmTileService
import com.motorola.om.presentation.ui.cli.CliLauncherService

/** Schedules the cover screen launcher job, run when the lid state changes. */
class ScheduleCliJobCoroutine(
    private val service: OmTileService,
    private val bundle: PersistableBundle,
) {

    suspend operator fun invoke() {
        val spaceAvailable = service.isSpaceAvailable()
        if (spaceAvailable) {
            bundle.putBoolean("key_exit_session", true)
        } else {
            val isFeatureEnabled = service.isFeatureEnabled()
            if (isFeatureEnabled) {
                val isOnBoardNotSeen =
                    !service.getOnBoardIsAlreadySeen()
                if (isOnBoardNotSeen) {
                    bundle.putBoolean("key_open_interface", true)
                } else {
                    val isSetupComplete =
                        service.spacesAppStateRepository.isSetupComplete()
                    if (isSetupComplete) {
                        val isPermissionMissing =
                            !service.getIsAllPermissionsAllowed()
                        if (isPermissionMissing) {
                            bundle.putBoolean("key_open_interface", true)
                        } else {
                            bundle.putBoolean("key_start_session", true)
                        }
                    } else {
                        bundle.putBoolean("key_open_interface", true)
                    }
                }
            } else {
                bundle.putBoolean("key_open_interface", true)
            }
        }
        // The job's target is CliLauncherService in this application, and its trigger is the
        // lid_state settings URI.
        val applicationContext = service.applicationContext
        val componentName =
            ComponentName(applicationContext, CliLauncherService::class.java)
        val lidStateUri =
            MotorolaSettings.Global.getUriFor("lid_state")
        // The !! throws if the system returns no JobScheduler.
        val scheduler: JobScheduler =
            applicationContext.getSystemService(JobScheduler::class.java)!!
        // Job id 1000 is fixed, so scheduling again replaces a pending job with that id instead of
        // adding a second. After a lid change the job waits at least 1 ms, and at most 100 ms if
        // changes keep arriving.
        JobInfo.Builder(1000, componentName)
            .setMinimumLatency(0L)
            .setTriggerContentUpdateDelay(1L)
            .setTriggerContentMaxDelay(100L)
            .addTriggerContentUri(
                JobInfo.TriggerContentUri(
                    lidStateUri,
                    JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS
                )
            )
            .apply {
                bundle?.let {
                    setExtras(it)
                }
            }
            .build()
            .let { jobInfo ->
                scheduler.schedule(jobInfo)
            }
    }

}
