package com.motorola.om.presentation.ui.cli

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import app.cli.LaunchActionCoroutine
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Job 1000, scheduled by the tile while the lid is closed and run when lid_state changes. Once
 * the lid is open it carries out the action the tile chose: exit the running space
 * (key_exit_session), open the app (key_open_interface) or start a session (key_start_session).
 */
class CliLauncherService : JobService() {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onStartJob(params: JobParameters): Boolean {
        val lidState = LidManager.getLidState(applicationContext)
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onStartJob, lidState=$lidState")
        }
        // Only an opened lid continues what the tile started on the cover screen.
        if (lidState != 1) {
            return false
        }
        val extras = params.extras
        val exitSpace = extras.getBoolean(KEY_EXIT_SESSION, false)
        val startRouter = extras.getBoolean(KEY_OPEN_INTERFACE, false)
        val useOverlay = extras.getBoolean(KEY_START_SESSION, false)
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = LaunchActionCoroutine(exitSpace, this, startRouter, useOverlay, null) as suspend CoroutineScope.() -> Unit)
            .invokeOnCompletion { jobFinished(params, false) }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onStopJob")
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        const val defaultFlags = 0
        const val JOB_ID = 1000
        const val KEY_EXIT_SESSION = "key_exit_session"
        const val KEY_START_SESSION = "key_start_session"
        const val KEY_OPEN_INTERFACE = "key_open_interface"
    }
}
