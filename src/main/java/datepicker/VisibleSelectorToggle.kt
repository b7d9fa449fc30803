package datepicker

/**
 * Calendar header that switches between the day grid and the year list (OnClickDispatcher kind 4).
 */
interface VisibleSelectorToggle {
    fun toggleVisibleSelector()
}
