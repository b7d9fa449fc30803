package app.timer

/**
 * Shared flag: false while TimerActivity shows the timer setup, time-up or onboarding, true
 * otherwise.
 */
class DialogStateHolder {
    var isActive: Boolean = true
}
