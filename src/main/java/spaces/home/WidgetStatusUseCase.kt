package spaces.home

/**
 * Whether the clock widget shows its chronometer (space_clock_widget_status in the repository's
 * preferences).
 */
class WidgetStatusUseCase(val repository: ClockWidgetRepository)
