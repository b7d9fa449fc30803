/*
 * Builds and pushes the RemoteViews for one clock widget instance. With no current space it shows
 * the loader layout. Otherwise it wires click actions for weather, for stopping the space and for
 * the chronometer, sets one view's visibility from visible, and binds the weather. Building the
 * chronometer action also reads and rewrites two shared preferences, so each call changes stored
 * state. Both branches end with applyCompactLayout and then updateAppWidget for widgetId.
 */
package app.dispatch

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.widget.SpaceClockWidget

class SpaceWidgetUpdate(
    private val widget: SpaceClockWidget,
    private val context: Context,
    private val manager: AppWidgetManager,
    private val widgetId: Int,
    private val visible: Boolean,
) {
    suspend fun invoke() {
        val stateLazy = widget
            .stateLazy

        // The null check below decides the layout: null selects the loader layout, and that layout
        // gets no click actions and no weather.
        val spaceInfo = stateLazy
            .value
            .getCurrentSpaceInfo()

        val remoteViews: RemoteViews

        if (spaceInfo == null) {
            if (Logger.isDebugEnabled) {
                Log.d(
                    Logger.tag,
                    "Using initial layout"
                )
            }

            remoteViews = RemoteViews(
                context.packageName,
                R.layout.space_clock_widget_loader_compact
            )
        } else {
            if (Logger.isDebugEnabled) {
                Log.d(
                    Logger.tag,
                    "Using widget space layout"
                )
            }

            remoteViews = RemoteViews(
                context.packageName,
                R.layout.space_clock_widget_compact
            )

            val weatherIntent = Intent("com.motorola.commandcenter.weather.action.START_WEATHER_SETTINGS").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // All three PendingIntents use request code 1. They stay distinct because their
            // actions differ, and FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the
            // same action so the new extras take effect.
            val weatherPendingIntent = PendingIntent.getActivity(
                context,
                1,
                weatherIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            remoteViews.setOnClickResponse(
                R.id.weather_indicator_layout_compact,
                RemoteViews.RemoteResponse.fromPendingIntent(weatherPendingIntent)
            )

            val spaceStateLazy = widget
                .stateLazy

            // Limited to this app's own package and tagged with WIDGET as its source.
            val stopIntent = Intent("com.motorola.om.authenticationactivity.STOP_SPACE").apply {
                setPackage(context.applicationContext.packageName)
                putExtra("com.motorola.om.manager.service.EXTRA_SOURCE", "WIDGET")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val stopPendingIntent = PendingIntent.getActivity(
                context,
                1,
                stopIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            remoteViews.setOnClickPendingIntent(
                R.id.stop_space_widget_btn_compact,
                stopPendingIntent
            )

            val reader = spaceStateLazy.value

            val chronometerIntent = Intent("com.motorola.om.presentation.SHOW_WIDGET_CHRONOMETER")
                .setPackage(context.applicationContext.packageName)

            val timePrefs = reader.startedSettings.repository.dataSource.preferences
            // The time flag is written true on the first build that finds it false, so only that
            // build puts true in EXTRA_REQUEST_CHRONOMETER_TIME. Later builds put false until
            // something else clears the flag.
            val timeVisible = timePrefs.getBoolean("space_clock_widget_time_status", false)

            if (Logger.isDebugEnabled) {
                Log.d(
                    Logger.tag,
                    "widgetChronometerTimeStatus: " + timeVisible
                )
            }

            val timeRequested = !timeVisible

            if (timeRequested) {
                val editor = timePrefs.edit()
                editor.putBoolean("space_clock_widget_time_status", true)
                editor.apply()
            }

            if (Logger.isDebugEnabled) {
                Log.d(
                    Logger.tag,
                    "widgetChronometerTimeRequested: " + timeRequested
                )
            }

            chronometerIntent.putExtra("com.motorola.om.presentation.EXTRA_REQUEST_CHRONOMETER_TIME", timeRequested)

            val visibilityPrefs = reader.stoppedSettings.repository.dataSource.preferences

            val rawVisibility = visibilityPrefs.getBoolean("space_clock_widget_status", false)

            if (Logger.isDebugEnabled) {
                Log.d(
                    Logger.tag,
                    "widgetChronometerVisibility: " + rawVisibility
                )
            }

            val toggleVisibility = !rawVisibility

            // The visibility flag is flipped on every invoke, not on click. A stored false gives
            // extra true and stores true, and the next invoke then gives extra false. apply()
            // updates the in-memory value at once and writes to disk later.
            visibilityPrefs.edit()
                .putBoolean("space_clock_widget_status", toggleVisibility)
                .apply()

            if (Logger.isDebugEnabled) {
                Log.d(
                    Logger.tag,
                    "widgetChronometerVisible: " + toggleVisibility
                )
            }

            // putExtra returns the same Intent, so the flag set on the next line also lands on
            // chronometerIntent, which is the Intent the PendingIntent wraps.
            val visibilityIntent = chronometerIntent.putExtra("com.motorola.om.presentation.EXTRA_CHRONOMETER_VISIBILITY", toggleVisibility)

            visibilityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val visibilityPendingIntent = PendingIntent.getActivity(context, 1, chronometerIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(
                R.id.widget_clock_compact,
                visibilityPendingIntent
            )

            // When visible is false, the view with this id is set to GONE, so it is hidden and
            // takes no space.
            if (visible) {
                remoteViews.setViewVisibility(2131362637, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(2131362637, View.GONE)
            }

            // Weather is read through the same lazily created SpaceInfoReader; a null result is
            // passed straight to bindWeather.
            val weather = spaceStateLazy
                .value
                .getWeather()

            widget.bindWeather(
                remoteViews,
                context,
                weather
            )
        }

        // Runs for both layouts before the update, so the views are fully set up when they are
        // sent to the AppWidgetManager.
        widget.applyCompactLayout(
            remoteViews,
            manager,
            widgetId
        )

        manager.updateAppWidget(widgetId, remoteViews)
    }
}
