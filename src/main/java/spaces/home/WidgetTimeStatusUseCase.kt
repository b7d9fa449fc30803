package spaces.home

/**
 * Whether the clock widget has asked for the chronometer's time (space_clock_widget_time_status in
 * the repository's preferences).
 */
class WidgetTimeStatusUseCase(val repository: ClockWidgetRepository)
