package app.space

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import app.repository.SpaceStateHolder
import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.monitor.DisplayMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import motorola.core_services.cli.CLIManager

/**
 * Follows the `current_space` preference for the whole process: a new id starts that space in
 * SpaceManagerService, an id of -1 stops it. On app start ([initialize]) it recovers a space left
 * running. With a cover screen, a start is held back while the lid is closed.
 */
class SpaceManagerState(
    application: Application,
    @JvmField val getCurrentSpace: GetCurrentSpace,
    val getSpace: GetSpace,
    displayManager: DisplayMonitor,
    val screenTimeController: ScreenTimeController,
    @JvmField val lidManager: LidManager,
    val spaceStoppedUC: SetSpaceStopped,
    val checkForUnwantedBehavior: CheckForUnwantedBehavior,
    @JvmField val spaceStateHolder: SpaceStateHolder,
    private val cliManager: CLIManager
) : LocalFeatureInitializer {

    @JvmField
    val context: Context = application

    @JvmField
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @JvmField
    val displayMonitor: DisplayMonitor = displayManager

    /** The id of the space started last, -1 when none. */
    @JvmField
    var currentSpaceId: Long = -1L

    @JvmField
    var displayOn: Boolean = true

    /** Set when the lid opened while a start waits; CliDisplayListener runs it on the next display change. */
    @JvmField
    var pendingStart: Boolean = false

    /** Runs once the display is active (PendingActionDisplayListener). */
    @JvmField
    var pendingAction: Runnable? = null

    @JvmField
    val pendingDisplayListener: DisplayMonitor.DisplayStateListener = PendingActionDisplayListener(this)

    @JvmField
    val displayStateListener: DisplayMonitor.DisplayStateListener = RecoveryDisplayListener(this)

    private val cliDisplayListener = CliDisplayListener(this)

    private val lidListener = LidStateListener(this, 0)

    /** The space left running that [initialize] found; the recovery starts it, with its stored time. */
    private var recoveringSpaceId: Long = -1L

    /** The start that waits for the lid or the display. */
    private var startTask: Runnable? = null

    /** Follows the timer while a space runs. */
    private var spaceJob: Job? = null

    override fun initialize() {
        recoveringSpaceId = getCurrentSpace()
        scope.launch(block = InitializeCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun startSpace(space: Space, timeMs: Long, recovered: Boolean) {
        Log.i(Logger.tag, "startSpace, id=${space.id}, timeMs=$timeMs, recovered=$recovered")
        // On app start the collector also sees the space left running, before or after the recovery
        // starts it. Its plain start would replace the recovered time with the space's full time, and
        // its timer collector would store 0 before the recovery reads the time left.
        if (!recovered && (currentSpaceId == space.id || recoveringSpaceId == space.id)) return
        recoveringSpaceId = -1L
        currentSpaceId = space.id
        if (spaceJob == null) {
            spaceJob = scope.launch { TimerStateCollectorCoroutine(this@SpaceManagerState).run() }
                .also { it.invokeOnCompletion(JobCompletionHandler) }
        }
        startTask = StartSpaceTask(this, space, recovered, timeMs)
        if (CLIManager.isCLISupported()) {
            // The cover screen shows the clock face while the space runs; ShutdownTask undoes both.
            cliManager.setGlobalAppTransition(false)
            scope.launch(block = CliRunningNotifier(this, null) as suspend CoroutineScope.() -> Unit)
        }
        if (CLIManager.isCLISupported() && lidManager.lidState != 0) {
            // The lid is open (0 is closed): LidStateListener and CliDisplayListener start it once the
            // lid is closed and the main display is off.
            lidManager.registerListener(lidListener)
            displayMonitor.addListeners(cliDisplayListener)
        } else {
            startPending()
        }
    }

    /**
     * Runs the waiting start now when the display is active, else once it becomes active.
     */
    fun startPending() {
        val task = startTask ?: return
        startTask = null
        if (displayMonitor.isActive) {
            task.run()
        } else {
            pendingAction = task
            displayMonitor.addListeners(pendingDisplayListener)
        }
    }

    private fun sendToService(intent: Intent) {
        scope.launch(block = ForegroundStartCoroutine(this, intent, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun cancelSpaceJob() {
        spaceJob?.cancel()
        spaceJob = null
    }

    private fun unregisterReceivers() {
        lidManager.unregisterListener(lidListener)
        displayMonitor.removeListeners(cliDisplayListener, pendingDisplayListener)
    }

    private fun resetStoppedFlags() {
        pendingStart = false
        pendingAction = null
        startTask = null
    }

    private fun resetState() {
        currentSpaceId = -1L
        recoveringSpaceId = -1L
    }

    companion object {
        @JvmStatic
        fun sendToService(manager: SpaceManagerState, intent: Intent) = manager.sendToService(intent)

        @JvmStatic
        fun cancelSpaceJob(manager: SpaceManagerState) = manager.cancelSpaceJob()

        @JvmStatic
        fun getCliManager(manager: SpaceManagerState): CLIManager = manager.cliManager

        @JvmStatic
        fun getContext(manager: SpaceManagerState): Context = manager.context

        @JvmStatic
        fun unregisterReceivers(manager: SpaceManagerState) = manager.unregisterReceivers()

        @JvmStatic
        fun resetStoppedFlags(manager: SpaceManagerState) = manager.resetStoppedFlags()

        @JvmStatic
        fun resetState(manager: SpaceManagerState) = manager.resetState()
    }
}
