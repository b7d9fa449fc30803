package com.motorola.om.presentation.widget

import com.motorola.om.saveSpace
import android.appwidget.AppWidgetManager
import com.motorola.om.testSpace
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextClock
import android.widget.TextView
import com.motorola.om.presentation.authentication.AuthenticationActivity
import com.motorola.commandcenter.weather.WeatherDataProvider
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.domain.usecase.SetSpaceStarted
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.controller.model.TimerAction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import android.widget.RemoteViews
import kotlin.concurrent.thread
import java.time.Duration

/**
 * APPWIDGET_UPDATE as the launcher sends it, with a space running and the weather provider's
 * stand-in answering: the widget shows the clock, the weather and the remaining time, and its stop
 * button asks for the stop confirmation; without the weather permission it still shows the clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class, SpaceClockWidgetTest.WidgetHost::class])
class SpaceClockWidgetTest {

    /** The launcher's widget host also applies partial updates to the placed widgets (Robolectric keeps only full ones). */
    @Implements(AppWidgetManager::class)
    class WidgetHost : ShadowAppWidgetManager() {
        @Implementation
        protected fun partiallyUpdateAppWidget(appWidgetIds: IntArray, views: RemoteViews) {
            for (id in appWidgetIds) runCatching { getViewFor(id) }.getOrNull()?.let { views.reapply(RuntimeEnvironment.getApplication(), it) }
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Waits for [condition], running the main looper's clock forward a second at a time (the countdown ticks each minute). */
    private fun until(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() })
    }

    /** The launcher's update of one placed widget; returns the widget's view once its texts satisfy [done]. */
    private fun update(widgetId: Int, done: (List<String>) -> Boolean): View {
        shadowOf(manager).bindAppWidgetId(widgetId, ComponentName(app, SpaceClockWidget::class.java))
        SpaceClockWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        until("the widget's texts") { shadowOf(manager).getViewFor(widgetId)?.let { done(texts(it)) } == true }
        return shadowOf(manager).getViewFor(widgetId)
    }

    @Test
    fun updateShowsClockWeatherAndRemainingTime() {
        val koin = GlobalContext.get()
        // A running space with 90 minutes on its timer.
        val id = saveSpace(testSpace("Focus", listOf("com.example.mail"), 90))
        thread { runBlocking { koin.get<SetSpaceStarted>()(id) } }.join()
        koin.get<ScreenTimeController>().doAction(TimerAction.Start(90 * 60_000L))

        // Without the weather permission: the clock and the remaining time, no weather.
        val remaining = Regex("1 h \\d+ min left")
        val bare = update(1) { texts -> texts.any { remaining.matches(it) } }
        assertEquals(View.VISIBLE, bare.findViewById<TextClock>(R.id.clock_time)!!.visibility)
        assertEquals("", bare.findViewById<TextView>(R.id.weather_description)!!.text.toString())

        // The weather app's provider holds 72 degrees, sunny; the app may read it.
        Robolectric.setupContentProvider(WeatherDataProvider::class.java, WeatherDataProvider.AUTHORITY)
        app.contentResolver.call(Uri.parse("content://" + WeatherDataProvider.AUTHORITY), "set_weather_data", null,
            Bundle().apply { putInt("currentTempInt", 72); putInt("mWeatherIcon", 1); putBoolean("celsius", false) })
        shadowOf(app).grantPermissions("com.motorola.commandcenter.permission.READ_DATA")
        val view = update(2) { texts -> texts.any { remaining.matches(it) } }
        assertEquals(app.getString(R.string.space_clock_degree_symbol, 72), view.findViewById<TextView>(R.id.weather_description)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<TextClock>(R.id.clock_time)!!.visibility)

        // The stop button asks for the stop confirmation.
        view.findViewById<View>(R.id.stop_space_widget_btn_compact)!!.performClick()
        val stop = shadowOf(app).nextStartedActivity
        assertEquals("WIDGET", stop.getStringExtra("com.motorola.om.manager.service.EXTRA_SOURCE"))
        assertEquals(AuthenticationActivity::class.java.name, app.packageManager.resolveActivity(stop, 0)?.activityInfo?.name)
    }
}
