/*
 * After a short pause, asks this app to show the no-time-limit dialog and tags the request with
 * the timer event that led to it.
 */
package app.timer

import android.content.Intent
import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlinx.coroutines.delay
import timer.TimerEvent

class ShowNoTimeLimitDialogJob(private val activity: TimerActivity, private val caller: TimerEvent) {

    suspend fun run() {
        delay(500)
        val intent = Intent("com.motorola.om.presentation.SHOW_NO_TIME_LIMIT_DIALOG").apply {
            // setPackage restricts resolution of the intent to this app's own components.
            setPackage(activity.applicationContext.packageName)
            putExtra(
                "EXTRA_NO_TIME_LIMIT_CALLER",
                if (caller == TimerEvent.SET_TIME) 0 else 1
            )
        }
        activity.startActivity(intent)
    }
}
