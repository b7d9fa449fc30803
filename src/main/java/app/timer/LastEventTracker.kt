package app.timer

import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger

object LastEventTracker {
    private var penultimateEvent: String? = null

    /**
     * Logs on every read, so a write logs twice. A write overwrites penultimateEvent even when
     * the event repeats, so after setting the same event twice both fields hold it.
     */
    var lastEvent: String? = null
        get() = field.also {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                logString("last event: ", it, tag)
            }
        }
        set(event) {
            penultimateEvent = lastEvent
            if (event != lastEvent) {
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    logString("set event : ", event, tag)
                }
                field = event
            }
        }

    override fun toString(): String {
        return "lastEvent: $lastEvent, penultimateEvent: $penultimateEvent"
    }
}
