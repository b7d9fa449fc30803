/*
 * Completion callback for a job that sorts the outcome into success (null), cancellation or
 * failure and logs each one only when debug logging is enabled.
 */
package app.space

import android.util.Log
import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger
import java.util.concurrent.CancellationException

object JobCompletionHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e == null) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "SpaceManager job scope was used successfully")
            }
        } else if (e is CancellationException) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                logString("SpaceManager job was cancelled: ", e.localizedMessage, tag)
            }
        } else {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "SpaceManager Job gets failed")
            }
        }
    }
}
