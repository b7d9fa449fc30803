package app.timer

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlinx.coroutines.launch

/**
 * Receives the buttons of TimerDialogFragment (see DialogButtonClickListener) for TimerActivity.
 */
class NoTimeLimitDialogListener(private val activity: TimerActivity) {

    /** "Add time": the add-time setup opens in this activity through the ADD_TIME action. */
    fun onContinue() {
        val intent = Intent("com.motorola.om.presentation.ADD_TIME")
        intent.setPackage(activity.applicationContext.packageName)
        activity.startActivity(intent)
    }

    /** "Close now" or, once the time is up, "continue": the space stops, after authentication when it asks for it. */
    fun onStop() {
        activity.lifecycleScope.launch(block = AwaitTimerJob(activity))
    }

    /** The dialog closes with the activity; onPause handles an unanswered time-up. */
    fun onDismiss() {
        activity.finishAndRemoveTask()
    }
}
