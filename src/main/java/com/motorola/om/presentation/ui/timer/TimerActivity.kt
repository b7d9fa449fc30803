/*
 * Turns timer-related actions received by this activity into dialogs and timer-controller
 * commands, then closes the activity's task. checkIntentRequest is the single dispatch point for
 * both onCreate and onNewIntent. It records the action in LastEventTracker and sets timerEvent,
 * which onPause and onDestroy later read to decide follow-up work. Choices made in the dialogs
 * come back through listener objects into executeTimerAction or onConfirmNoTimeLimit. Leaving a
 * space goes through handleSpaceExitAuth, which either stops the space at once or launches an
 * authentication contract whose result arrives in handleAuthResult.
 */
package com.motorola.om.presentation.ui.timer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.time.TimerWrapper
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.GetSpaceOnboardingIsAlreadySeen
import com.motorola.om.domain.usecase.ResetChronometerTimeRequested
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.AudioFocusController
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.controller.model.TimerAction
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import app.lifecycle.AuthenticationContract
import app.dialog.GenericSpaceDialog
import app.dialog.GenericSpaceDialogProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.timer.DialogStateHolder
import timer.DialogType
import app.timer.DispatchStopSpaceJob
import app.timer.LastEventTracker
import app.timer.NoTimeLimitConfirmAction
import app.timer.NoTimeLimitDialogListener
import app.timer.ObserveTimerStateJob
import app.timer.ServiceLookup
import timer.OnboardingLaunchJob
import app.timer.RefreshWidgetJob
import app.timer.TimerDialogFragment
import timer.TimerEvent
import app.timer.TimerEventListener
import app.timer.TimerSpaceUpdater
import timer.ui.TimerFragment

class TimerActivity : AppCompatActivity() {
    /** Timer event occurred during the timer dialog interaction. */
    var timerEvent: TimerEvent? = null

    private val audioFocusController: AudioFocusController by inject()
    val screenTimeController: ScreenTimeController by inject()
    val setSpaceStopped: Lazy<SetSpaceStopped> = lazy { ServiceLookup(this, 4)() as SetSpaceStopped }
    /**
     * Uses the IO dispatcher with a SupervisorJob, so one failing child does not cancel its
     * siblings; it is not tied to the activity lifecycle.
     */
    val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    val getSpace: Lazy<GetSpace> = lazy { ServiceLookup(this, 5)() as GetSpace }
    val getCurrentSpace: Lazy<GetCurrentSpace> = lazy { ServiceLookup(this, 6)() as GetCurrentSpace }
    /** Saves the chosen minutes into the space (TimerSpaceUpdater). */
    val timerSetupRepository: Lazy<UpdateSpace> = lazy { ServiceLookup(this, 3)() as UpdateSpace }
    /** Logs the chosen time limit for check-in (TimerEventListener). */
    val timerDialogFactory: Lazy<CheckinEventHandler> = lazy { ServiceLookup(this, 9)() as CheckinEventHandler }
    private val biometricAuthentication: BiometricAuthentication by inject()
    private val getSpaceOnboardingIsAlreadySeen: GetSpaceOnboardingIsAlreadySeen by inject()
    private val dialogState: DialogStateHolder by inject()
    private val timerWrapperFactory: TimerWrapperFactory by inject()

    /**
     * Both launchers are registered while the activity is being constructed, as the Activity
     * Result API requires, and both send their result to handleAuthResult; they differ only in the
     * argument given to AuthenticationContract.
     */
    private val stopSpaceLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(AuthenticationContract(null)) { isAuthenticated ->
            handleAuthResult(isAuthenticated)
        }
    private val timeUpStopSpaceLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(AuthenticationContract("TIME_UP")) { isAuthenticated ->
            handleAuthResult(isAuthenticated)
        }

    private val resetChronometerTimeRequested: ResetChronometerTimeRequested by inject()

    /**
     * Set only by the TIME_UP branch of checkIntentRequest and cleared on every other request;
     * exitSpace reads it to pick a launcher.
     */
    private var timeUp = false

    /**
     * Kept so that onPause can dismiss the no-time-limit dialog.
     */
    private var noTimeLimitDialog: GenericSpaceDialog? = null

    /**
     * On failure, the activity re-sends the last handled action inside this app's package so that
     * its screen comes back. On success, it clears timerEvent and the tracked action before
     * finishing, so onPause and onDestroy see no pending event.
     */
    fun handleAuthResult(result: Boolean) {
        logDebug { "handleAuthResult, result is $result" }
        if (!result) {
            logDebug { "last event: ${LastEventTracker.lastEvent}" }
            // Authentication failed: bring back the screen of the last handled event
            val intent = Intent(LastEventTracker.lastEvent)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage(applicationContext.packageName)
            startActivity(intent)
        } else {
            timerEvent = null
            LastEventTracker.lastEvent = null
            finishAndRemoveTask()
        }
    }

    /**
     * Without any authentication method the space is stopped directly. A space that is not found,
     * or that does not require a password, is treated the same way. State is cleared and the task
     * is finished before setSpaceStopped runs.
     */
    suspend fun handleSpaceExitAuth() {
        val hasAuthentication = biometricAuthentication.canAuthenticate()
        logDebug { "handleSpaceExitAuth, hasAuthentication=$hasAuthentication" }
        if (!hasAuthentication) {
            logDebug { "handleSpaceExitAuth, no auth method" }
            timerEvent = null
            LastEventTracker.lastEvent = null
            finishAndRemoveTask()
            setSpaceStopped.value()
            return
        }
        // Looks up the current space's id, then loads the space by that id; a null result falls
        // into the no-authentication branch below.
        val space = getSpace.value.repository.getSpaceById(getCurrentSpace.value())
        logDebug { "handleSpaceExitAuth, finishing space $space" }
        if (space != null && space.requirePassword) {
            logDebug { "handleSpaceExitAuth, authentication needed" }
            exitSpace()
        } else {
            logDebug { "handleSpaceExitAuth, authentication no need" }
            timerEvent = null
            LastEventTracker.lastEvent = null
            finishAndRemoveTask()
            setSpaceStopped.value()
        }
    }

    private fun exitSpace() {
        logDebug { "exitSpace, stopping space" }
        // A time-up exit uses the launcher built with "TIME_UP", so the authentication screen can
        // tell the two cases apart; both launchers pass the same action string.
        if (timeUp) {
            timeUpStopSpaceLauncher.launch("com.motorola.om.authenticationactivity.STOP_SPACE")
        } else {
            stopSpaceLauncher.launch("com.motorola.om.authenticationactivity.STOP_SPACE")
        }
    }

    /**
     * The dialog type is passed as its enum ordinal, so the fragment reading "dialog_type_key"
     * relies on DialogType keeping its order.
     */
    private fun createTimerDialog(
        remainingTimeMillis: Long,
        dialogType: DialogType
    ): TimerDialogFragment =
        TimerDialogFragment().apply {
            arguments = Bundle().apply {
                putLong("remaining_time_key", remainingTimeMillis)
                putInt("dialog_type_key", dialogType.ordinal)
            }

            listener = NoTimeLimitDialogListener(this@TimerActivity)
        }

    private fun checkIntentRequest(intent: Intent?) {
        Log.i(Logger.tag, "checkIntentRequest: ${intent?.action}")
        // The action is recorded before branching so that a failed authentication in
        // handleAuthResult can replay it; a null intent records null.
        LastEventTracker.lastEvent = intent?.action
        timeUp = false
        when (intent?.action) {
            "com.motorola.om.presentation.PAUSED" -> {
                // Reads extras from getIntent() rather than the parameter; onNewIntent calls
                // setIntent first, so both refer to the same intent.
                val timeMillis = getIntent().getLongExtra("com.motorola.om.presentation.TIME_MS", 0L)
                when {
                    // A zero remaining time still shows the paused dialog when the previous event
                    // was ADD_TIME, because that flow pauses the timer itself. For example, a
                    // TIME_MS of 0 with timerEvent null finishes the activity instead.
                    timeMillis > 0L || timerEvent == TimerEvent.ADD_TIME -> {
                        audioFocusController.requestFocus()
                        timerEvent = TimerEvent.TIME_PAUSED
                        showDialog(createTimerDialog(timeMillis, DialogType.PAUSED))
                        // Observation runs in lifecycleScope, so it stops when this activity is
                        // destroyed.
                        lifecycleScope.launch(block = ObserveTimerStateJob(this@TimerActivity))
                    }

                    else -> finishAndRemoveTask()
                }
            }

            "com.motorola.om.presentation.TIME_ENDING" -> {
                val timeMillis = getIntent().getLongExtra("com.motorola.om.presentation.TIME_MS", 0L)
                when {
                    // A missing or zero TIME_MS extra defaults to 0L and closes the activity
                    // instead of showing an ending dialog.
                    timeMillis > 0L -> {
                        audioFocusController.requestFocus()
                        timerEvent = TimerEvent.TIME_ENDING
                        showDialog(createTimerDialog(timeMillis, DialogType.TIME_ENDING))
                        lifecycleScope.launch(block = ObserveTimerStateJob(this@TimerActivity))
                    }

                    else -> finishAndRemoveTask()
                }
            }

            "com.motorola.om.presentation.TIME_UP" -> {
                logDebug { "Show dialog - TIME UP" }
                // Marks the shared dialog state inactive while this dialog is up; onDestroy sets
                // it back to true.
                dialogState.isActive = false
                audioFocusController.requestFocus()
                timeUp = true
                // With TIME_UP set, onPause starts a delayed stop of the space as soon as this
                // activity leaves the foreground.
                timerEvent = TimerEvent.TIME_UP
                showDialog(createTimerDialog(0L, DialogType.TIME_UP))
            }

            "com.motorola.om.presentation.SHOW_TIMER_SETUP" -> {
                dialogState.isActive = false
                // Falls back to DEFAULT_VALUE (0) when the caller supplies no TIME extra.
                val defaultTime = getIntent().getIntExtra("com.motorola.om.presentation.TIME", DEFAULT_VALUE)
                showTimerSetupDialog(TimerEvent.SET_TIME, defaultTime)
            }

            "com.motorola.om.presentation.ADD_TIME" -> {
                // Pauses the running timer before the setup dialog opens; the PAUSED branch relies
                // on the resulting ADD_TIME event.
                screenTimeController.doAction(TimerAction.PauseAndAddTime)
                val defaultTime = DEFAULT_VALUE
                showTimerSetupDialog(TimerEvent.ADD_TIME, defaultTime)
            }

            "com.motorola.om.presentation.STOP" -> {
                val dataSource = resetChronometerTimeRequested.keyHolder.key
                logDebug { "Restarting value for ChronometerTimeRequested" }
                val editor = dataSource.preferences.edit()
                // Resets the stored chronometer-requested flag to false; apply writes it
                // asynchronously.
                editor.putBoolean("space_clock_widget_time_status", false)
                editor.apply()
                // Clearing the event means the onPause that follows finishing does no follow-up
                // work.
                timerEvent = null
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = supportFragmentManager.findFragmentByTag("timer_setup_dialog")
                if (fragment != null)
                    transaction.remove(fragment)

                // commitNow removes the dialog synchronously, so it is gone before the task is
                // finished.
                transaction.commitNow()
                finishAndRemoveTask()
            }

            "com.motorola.om.presentation.SHOW_WIDGET_CHRONOMETER" -> {
                val isActive =
                    getIntent().getBooleanExtra("com.motorola.om.presentation.EXTRA_CHRONOMETER_VISIBILITY", false)
                // The activity stays open in this branch; it is not finished here.
                lifecycleScope.launch(block = RefreshWidgetJob(this, isActive, this))
            }

            "com.motorola.om.presentation.SHOW_NO_TIME_LIMIT_DIALOG" -> {
                val caller = getIntent().getIntExtra("EXTRA_NO_TIME_LIMIT_CALLER", 0)
                // Once this is set, any pause of the activity (for example leaving the screen)
                // dismisses the dialog and confirms the no-limit choice in onPause.
                timerEvent = TimerEvent.OPEN_NO_TIME_LIMIT
                val title = getString(R.string.set_time_no_limit_dialog_title)
                val message = getString(R.string.set_time_no_limit_dialog_message)
                val buttonText = getString(R.string.set_time_no_limit_dialog_button)
                
                noTimeLimitDialog = GenericSpaceDialog(
                    GenericSpaceDialogProperties(
                        context = this,
                        title = title,
                        message = message,
                        isInfoDialog = true,
                        positiveButtonText = buttonText,
                        onPositiveClick = NoTimeLimitConfirmAction(this, caller)
                    )
                )
                noTimeLimitDialog?.show()
            }

            else -> finishAndRemoveTask()
        }
    }

    /**
     * Caller 0, which is also the default of the intent extra, means the setup flow; any other
     * value means the add-time flow. Either way a zero-millisecond timer is executed.
     */
    fun onConfirmNoTimeLimit(caller: Int) {
        val event = if (caller == 0) TimerEvent.SET_TIME else TimerEvent.ADD_TIME
        logDebug { "onConfirmNoTimeLimit, event = $event" }
        executeTimerAction(event, timerWrapperFactory.fromMillis(0L))
    }

    /**
     * Runs two independent steps. First it either saves the chosen minutes into the space or
     * launches onboarding. Then it applies the event to the screen-time controller, and it always
     * ends by clearing timerEvent and finishing the task.
     */
    fun executeTimerAction(event: TimerEvent, timer: TimerWrapper) {
        // Reads the onboarding flag straight from shared preferences, defaulting to false (not
        // seen) when it is absent.
        val isAlreadySeen = getSpaceOnboardingIsAlreadySeen.cacheHolder.cache.sharedPreferences
            .getBoolean("space_onboard_status", false)

        logDebug { "onBoarding was seen: $isAlreadySeen" }
        logDebug { "GetSpaceOnboardingIsAlreadySeen - is already seen: $isAlreadySeen" }
        if (isAlreadySeen) {
            logDebug { "onSetTime, event=$event" }
            val minutes = timer.totalMinutes
            logDebug { "updateCustomSpaceTimer $minutes" }
            // Saving runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before it finishes.
            lifecycleScope.launch(block = TimerSpaceUpdater(this, minutes))
        } else {
            logDebug { "onSetTime, time is ${timer.minutes}" }
            dialogState.isActive = false
            timerEvent = TimerEvent.OPEN_ONBOARDING
            // A plain Main scope is not cancelled when finishAndRemoveTask below destroys this
            // activity, so the onboarding launch can still complete.
            CoroutineScope(Dispatchers.Main).launch(
                block = OnboardingLaunchJob(this@TimerActivity, timer)
            )
        }
        logDebug { "executeTimerAction: event=$event, time=$timer" }
        when (event) {
            TimerEvent.SET_TIME -> {
                val time = timer.millis
                // For example, 15 minutes arrives as 900000 ms and starts the timer before sending
                // the user home. Exactly 0 means no time limit, as confirmed through
                // onConfirmNoTimeLimit. A negative value is only logged.
                if (time >= 0L) {
                    if (time > 0L) {
                        screenTimeController.doAction(TimerAction.Start(time))
                        val intent = Intent(Intent.ACTION_MAIN)

                        intent.apply {
                            setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            )
                            addCategory(Intent.CATEGORY_HOME)
                        }.let { homeIntent ->
                            startActivity(homeIntent)
                        }
                    } else {
                        screenTimeController.doAction(TimerAction.NoTimeLimit)
                    }
                } else {
                    Log.e(Logger.tag, "executeTimerAction: event=$event, invalid time=$timer")
                }
            }

            // Adds the timer's milliseconds as they are, including 0 from a no-limit confirmation.
            TimerEvent.ADD_TIME ->
                screenTimeController.doAction(TimerAction.AddTime(timer.millis))

            else -> {}
        }

        timerEvent = null
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logDebug { "TimerSetupActivity onCreate" }
        super.onCreate(savedInstanceState)
        // Let the window extend beyond the screen bounds
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Dispatch happens after super.onCreate and the window flags, so the fragment manager is
        // ready for showDialog.
        checkIntentRequest(intent)
    }

    override fun onDestroy() {
        logDebug { "onDestroy | timerEvent: $timerEvent, TimerEventHolder: $LastEventTracker" }
        // While onboarding is being opened, the shared dialog state stays inactive; every other
        // destruction re-enables it.
        if (timerEvent != TimerEvent.OPEN_ONBOARDING) {
            dialogState.isActive = true
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logDebug { "onNewIntent: $intent" }
        // The request's extras, and the caller that onPause reads, are this intent's.
        setIntent(intent)
        checkIntentRequest(intent)
    }

    override fun onPause() {
        super.onPause()
        logDebug { "onPause | timerEvent: $timerEvent" }
        // Follow-up depends only on the last event set by checkIntentRequest, showTimerSetupDialog
        // or the completion paths that clear it.
        when (timerEvent) {
            TimerEvent.TIME_UP -> lifecycleScope.launch(
                block = DispatchStopSpaceJob(
                    withDelay = true,
                    this@TimerActivity
                )
            )

            TimerEvent.OPEN_NO_TIME_LIMIT -> {
                noTimeLimitDialog?.dismiss()
                // Reads the caller from the current intent, which onNewIntent has updated, and
                // treats leaving the dialog as confirming it.
                onConfirmNoTimeLimit(intent.getIntExtra("EXTRA_NO_TIME_LIMIT_CALLER", 0))
            }

            else -> {}
        }
    }

    //Show user input timer
    private fun showTimerSetupDialog(event: TimerEvent, defaultTime: Int) {
        // The listener receives the event, so the same fragment serves both SET_TIME and ADD_TIME
        // requests.
        val dialog = TimerFragment().apply {
            arguments = Bundle().apply {
                putInt("default_time", defaultTime)
            }

            listener = TimerEventListener(this@TimerActivity, event)
        }

        showDialog(dialog)
        // Set after the dialog is shown, so an earlier timerEvent stays in effect until the new
        // dialog has been requested.
        timerEvent = event
        logDebug { "showDialog | event: $event" }
    }

    private fun showDialog(dialog: DialogFragment) {
        logDebug { "showDialog dialog: $dialog" }
        val ft = supportFragmentManager.beginTransaction()

        // Every fragment dialog shares one tag, so showing a new one removes the previous one in
        // the same transaction and at most one is tagged at a time.
        val oldFragment = supportFragmentManager.findFragmentByTag("timer_setup_dialog")
        if (oldFragment != null) {
            ft.remove(oldFragment)
        }
        ft.addToBackStack(null)
        // DialogFragment.show with a transaction adds the fragment under the tag and commits the
        // transaction, including the back-stack entry.
        dialog.show(ft, "timer_setup_dialog")
    }

    /** Logs the message at debug level when debug logging is enabled. */
    private inline fun logDebug(message: () -> String) {
        // Because the function is inline, the message lambda runs only when debug logging is
        // enabled, so building the string costs nothing otherwise.
        val tag = Logger.tag
        if (Logger.isDebugEnabled) Log.d(tag, message())
    }

    companion object {
        /**
         * Default minutes passed to the setup dialog when no time is supplied.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
