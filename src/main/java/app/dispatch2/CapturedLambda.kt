package app.dispatch2

import timer.ui.TimerFragment

/**
 * Observer callback of TimerFragment (kind 29): finishedState turns true once a preset duration
 * is picked, and only then may OK send the timer.
 */
class CapturedLambda(val captured: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val fragment = captured as TimerFragment
        fragment.binding.setTimeOk.isEnabled = value as Boolean
        return Unit
    }
}
