package timer

/**
 * The layouts of TimerDialogFragment, passed as the ordinal: 0 paused, 1 time ending, 2 time up.
 */
enum class DialogType {
    PAUSED,
    TIME_ENDING,
    TIME_UP
}
