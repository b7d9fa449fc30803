package app.timer

import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger

object LastEventTracker {
    private var lastEvent: String? = null
    private var penultimateEvent: String? = null

    /**
     * Logs on every read, so setLastEvent logs twice.
     */
    fun getLastEvent() = lastEvent.also {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            logString("last event: ", it, tag)
        }
    }

    fun setLastEvent(event: String?) {
        // This is overwritten even when the event repeats, so after setting the same event twice
        // both fields hold it.
        penultimateEvent = getLastEvent()
        if (event != getLastEvent()) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                logString("set event : ", event, tag)
            }
            lastEvent = event
        }
    }

    override fun toString(): String {
        return "lastEvent: ${getLastEvent()}, penultimateEvent: $penultimateEvent"
    }
}
