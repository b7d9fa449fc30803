package com.motorola.om.presentation.ui.home.spaces.onboarding.ui

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.tile.DependencyProvider
import app.timer.DialogStateHolder
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.time.TimerWrapper
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.SetWasSpaceOnboardingSeen
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.controller.model.TimerAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import spaces.onboarding.DialogCallback
import spaces.onboarding.SessionOnboardingDialog
import spaces.onboarding.updateSpaceTimer
import timer.OnboardingLaunchJob

/**
 * First session: TimerActivity opens this (OnboardingLaunchJob) with the minutes the user chose
 * while space_onboard_status is false. Its dialog's button (OnClickDispatcher kind 6) marks the
 * onboarding seen, stores the minutes in the current space and starts the timer.
 */
class SessionOnboardingActivity : AppCompatActivity() {
    /** Set by the dialog's button once the chosen time is applied. */
    var isTimeSelected = false

    val timerWrapperFactory: TimerWrapperFactory by lazy { DependencyProvider(this, 16)() as TimerWrapperFactory }
    val setWasSpaceOnboardingSeen: SetWasSpaceOnboardingSeen by lazy { DependencyProvider(this, 17)() as SetWasSpaceOnboardingSeen }
    val getSpace: GetSpace by lazy { DependencyProvider(this, 18)() as GetSpace }
    val getCurrentSpace: GetCurrentSpace by lazy { DependencyProvider(this, 19)() as GetCurrentSpace }
    val updateSpace: UpdateSpace by lazy { DependencyProvider(this, 20)() as UpdateSpace }
    val screenTimeController: ScreenTimeController by lazy { DependencyProvider(this, 21)() as ScreenTimeController }
    private val dialogState: DialogStateHolder by lazy { DependencyProvider(this, 22)() as DialogStateHolder }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val minutes = intent.getIntExtra(OnboardingLaunchJob.EXTRA_TIMER_MINUTES, 0)
        // A re-created activity finds its dialog restored by the fragment manager, without its
        // listener, so the listener is set on either.
        val dialog = supportFragmentManager.findFragmentByTag(DIALOG_TAG) as SessionOnboardingDialog?
            ?: SessionOnboardingDialog().also { it.show(supportFragmentManager, DIALOG_TAG) }
        dialog.listener = DialogCallback(this, minutes)
    }

    override fun onDestroy() {
        // TimerActivity leaves the dialog state inactive while the onboarding is open.
        dialogState.isActive = true
        super.onDestroy()
    }

    /**
     * Stores the chosen minutes in the current space. The scope is not tied to this activity,
     * which finishes right after.
     */
    fun applyDuration(minutes: Int) {
        CoroutineScope(Dispatchers.IO).launch { updateSpaceTimer(minutes) }
    }

    /**
     * A positive time starts the countdown, zero means no time limit.
     */
    fun startTimer(timer: TimerWrapper) {
        if (Logger.isDebugEnabled) Log.d(Logger.tag, "startTimer, time=$timer")
        if (timer.millis > 0L) {
            screenTimeController.doAction(TimerAction.Start(timer.millis))
        } else {
            screenTimeController.doAction(TimerAction.NoTimeLimit)
        }
    }

    companion object {
        private const val DIALOG_TAG = "session_onboarding_dialog"
    }
}
