package timer

/**
 * What TimerActivity is showing or handling; TimerEventListener and ShowNoTimeLimitDialogJob get
 * the event of the dialog they serve (SET_TIME for the first setup, ADD_TIME for more time).
 */
enum class TimerEvent {
    SET_TIME,
    ADD_TIME,
    TIME_PAUSED,
    TIME_ENDING,
    TIME_UP,
    OPEN_NO_TIME_LIMIT,
    OPEN_ONBOARDING
}
