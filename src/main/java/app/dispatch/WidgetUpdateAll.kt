/*
 * Refreshes clock widgets with the compact layout and the current weather only. It skips the space
 * check and the click actions that SpaceWidgetUpdate sets. A non-null widgetIdValue updates that
 * one widget; null updates every widget of the SpaceClockWidget provider.
 */
package app.dispatch

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.RemoteViews
import com.motorola.om.R
import com.motorola.om.presentation.widget.SpaceClockWidget

class WidgetUpdateAll(
    private val context: Application,
    private val widgetIdValue: Int?,
    private val widget: SpaceClockWidget,
    private val manager: AppWidgetManager,
) {
    suspend fun invoke() {
        val compactLayout = R.layout.space_clock_widget_compact

        val remoteViews = RemoteViews(
            context.packageName,
            compactLayout
        )

        // Weather is fetched once, and the same RemoteViews is reused for every id.
        val weather = widget
            .stateLazy
            .value
            .getWeather()

        widget.bindWeather(
            remoteViews,
            context,
            weather
        )

        if (widgetIdValue != null) {
            widget.applyCompactLayout(
                remoteViews,
                manager,
                widgetIdValue.toInt()
            )
            manager.updateAppWidget(
                widgetIdValue,
                remoteViews,
            )
        } else {
            val widgetIds = manager
                .getAppWidgetIds(
                    ComponentName(
                        context,
                        SpaceClockWidget::class.java
                    )
                )

            val ids = widgetIds

            val count = ids.size

            var i = 0

            while (i < count) {
                val id = ids[i]

                // applyCompactLayout runs on the shared RemoteViews for each id, so anything it
                // sets for one id is still there for the next unless it is set again. An empty id
                // array updates nothing.
                widget.applyCompactLayout(
                    remoteViews,
                    manager,
                    id
                )

                manager.updateAppWidget(
                    id,
                    remoteViews,
                )

                i++
            }
        }
    }
}
