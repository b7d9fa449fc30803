/*
 * Coroutine body that refreshes the SpaceClockWidget widgets through the platform
 * AppWidgetManager, then closes the activity.
 */
package app.timer

import android.appwidget.AppWidgetManager
import com.motorola.om.presentation.ui.timer.TimerActivity
import com.motorola.om.presentation.widget.SpaceClockWidget
import kotlinx.coroutines.CoroutineScope

class RefreshWidgetJob(
    private val context: TimerActivity,
    private val updateWidget: Boolean,
    private val activity: TimerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        SpaceClockWidget().updateWidgets(context, AppWidgetManager.getInstance(context), updateWidget)
        // Runs only after updateWidgets returns, so the activity passed as the context is not yet
        // finishing during the refresh.
        activity.finish()
    }
}
