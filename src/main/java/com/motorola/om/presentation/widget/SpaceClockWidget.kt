/*
 * Keeps a home-screen clock widget in sync: each system update refreshes the chosen widget
 * instances and then starts the injected clock controller. The refresh of each instance runs as
 * its own coroutine through SpaceWidgetUpdate, which gets this provider, the context, the manager,
 * the id and the chronometer flag. applyCompactLayout and bindWeather are public helpers that
 * adjust a RemoteViews for a small widget or for the current weather. Lifecycle callbacks other
 * than onUpdate only log when debug logging is on.
 */
package com.motorola.om.presentation.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.dispatch.ClockWidgetController
import app.dispatch.SpaceInfoReader
import app.dispatch.SpaceWidgetUpdate
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.core.model.Weather
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpaceClockWidget : AppWidgetProvider(), KoinComponent {
    /**
     * Reads the current space, the widget preferences and the weather for SpaceWidgetUpdate.
     */
    val stateLazy: Lazy<SpaceInfoReader> = inject<SpaceInfoReader>()

    /**
     * IO dispatcher scope shared by all per-widget updates; onUpdate returns before they finish,
     * and several ids are refreshed concurrently.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val controllerLazy: Lazy<ClockWidgetController> = inject<ClockWidgetController>()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onUpdate")
        }

        // Only the ids the system passed are refreshed here, with the chronometer flag left at its
        // default of false.
        updateWidgets(context, appWidgetManager, appWidgetIds = appWidgetIds)

        val controller = controllerLazy.value
        // The controller runs in its own scope, and start is launched again on every onUpdate.
        controller.scope.launch {
            controller.start()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onReceive")
        }

        // AppWidgetProvider's onReceive routes the widget broadcasts to onUpdate, onEnabled and
        // onDisabled, so skipping this call would stop those callbacks.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onEnabled")
        }
    }

    override fun onDisabled(context: Context) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onDisabled")
        }
    }

    /**
     * With no ids given, every placed instance of this widget is updated. chronometerVisible shows
     * or hides the widget's chronometer.
     */
    fun updateWidgets(
        context: Context,
        widgetManager: AppWidgetManager,
        chronometerVisible: Boolean = false,
        appWidgetIds: IntArray = widgetManager.getAppWidgetIds(
            ComponentName(context, SpaceClockWidget::class.java)
        )
    ) {
        // An empty id array launches nothing; each id gets a separate coroutine, so one slow
        // update does not hold back the others.
        for (id in appWidgetIds) {
            scope.launch {
                SpaceWidgetUpdate(this@SpaceClockWidget, context, widgetManager, id, chronometerVisible).invoke()
            }
        }
    }

    fun applyCompactLayout(remoteViews: RemoteViews, manager: AppWidgetManager, id: Int) {
        val options = manager.getAppWidgetOptions(id)
        // getInt returns 0 when the option is absent, so a missing height also counts as small;
        // for example a maximum height of 100 shrinks the clock text to 30 and fixes the weather
        // layout width at 160, both in unit 1, which TypedValue defines as dip.
        if (options.getInt("appWidgetMaxHeight") < 120) {
            remoteViews.setTextViewTextSize(R.id.clock_time, 1, 30.0f)
            remoteViews.setViewLayoutWidth(R.id.weather_layout, 160.0f, 1)
        }
    }

    fun bindWeather(view: RemoteViews, context: Context, weather: Weather?) {
        weather?.let {
            val tw = "com.motorola.timeweatherwidget"
            // Icons come from the time-weather widget package; if it is not installed there is no
            // icon, and the weather image keeps the layout's default.
            val res = try {
                // Opening the other package's context is only to read its resources, so a missing
                // package is caught and leaves res null instead of failing the widget update.
                context.createPackageContext(tw, Context.CONTEXT_IGNORE_SECURITY).resources
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }

            // Weather icon code to the drawable name in the time-weather widget package
            val iconName = when (it.icon) {
                1, 2, 9, 10, 27, 28, 30 -> "ic_weather_sunny"
                3 -> "ic_weather_partly_sunny"
                4, 6, 7, 8 -> "ic_weather_cloudy"
                5, 11 -> "ic_weather_fog"
                12, 18, 39, 40 -> "ic_weather_rain"
                13, 14 -> "ic_weather_partly_sunny_rain"
                15 -> "ic_weather_thunderstorms"
                16, 17 -> "ic_weather_partly_sunny_thunderstorms"
                19, 20, 21, 43, 44 -> "ic_weather_snow_flurries"
                22, 23 -> "ic_weather_snow"
                24, 25 -> "ic_weather_sleet"
                26 -> "ic_weather_rain_ice_mix"
                29 -> "ic_weather_rain_snow_mix"
                31, 32 -> "ic_weather_windy"
                33, 34 -> "ic_weather_clear_night"
                35, 36, 37, 38 -> "ic_weather_cloudy_night"
                41, 42 -> "ic_weather_partly_night_thunerstorms"
                else -> null
            }
            // The icon is null when the package is missing or the code has no mapping; for example
            // code 45 falls to else and no bitmap is set.
            val icon: Drawable? = if (res == null) null else iconName?.let { name ->
                val identifier = res.getIdentifier(name, "drawable", tw)
                ResourcesCompat.getDrawable(res, identifier, res.newTheme())
            }

            // The bitmap is drawn at the drawable's minimum size, so the icon keeps the size the
            // package gives it.
            icon?.let { drawable ->
                view.setImageViewBitmap(
                    R.id.weather_image,
                    drawable.toBitmap(drawable.minimumWidth, drawable.minimumHeight)
                )
            }
            // The temperature is formatted into the degree string; when weather is null this text
            // is not touched and only the default image is set.
            view.setTextViewText(R.id.weather_description, context.getString(R.string.space_clock_degree_symbol, it.temperature))
            view.setBoolean(R.id.weather_image, "setEnabled", false)
        } ?: view.setImageViewResource(R.id.weather_image, R.drawable.ic_weather_default)
    }

}
