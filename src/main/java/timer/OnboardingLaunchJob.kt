package timer

import android.content.Intent
import com.motorola.om.domain.model.time.TimerWrapper
import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the first-session onboarding with the time the user chose; the onboarding applies it and
 * starts the timer once it has been read.
 */
class OnboardingLaunchJob(private val activity: TimerActivity, private val timer: TimerWrapper) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent()
            .setClassName(activity.applicationContext.packageName, SESSION_ONBOARDING_ACTIVITY)
            .putExtra(EXTRA_TIMER_MINUTES, timer.totalMinutes)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    companion object {
        const val SESSION_ONBOARDING_ACTIVITY =
            "com.motorola.om.presentation.ui.home.spaces.onboarding.ui.SessionOnboardingActivity"
        const val EXTRA_TIMER_MINUTES = "com.motorola.om.presentation.EXTRA_TIMER_MINUTES"
    }
}
