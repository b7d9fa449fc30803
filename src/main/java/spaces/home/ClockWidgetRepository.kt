package spaces.home

/**
 * The clock widget's stored state; the widget's use cases reach the preferences through dataSource.
 */
class ClockWidgetRepository(val dataSource: ClockWidgetPreferences)
