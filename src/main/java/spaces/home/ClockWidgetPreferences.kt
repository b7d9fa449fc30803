package spaces.home

import android.content.Context
import android.content.SharedPreferences

/**
 * The clock widget's preferences: whether its chronometer shows (space_clock_widget_status) and
 * whether its time was asked for (space_clock_widget_time_status).
 */
class ClockWidgetPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("space_clock_widget_preferences", Context.MODE_PRIVATE)
}
