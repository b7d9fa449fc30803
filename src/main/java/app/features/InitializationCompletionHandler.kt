/*
 * Reports how feature initialization ended, telling apart success (a null cause), cancellation and
 * any other failure. Nothing is logged unless debug logging is enabled.
 */
package app.features

import android.util.Log
import com.motorola.om.core.log.Logger
import java.util.concurrent.CancellationException

internal fun onInitializationCompletionHandler(cause: Throwable?) {
    if (cause == null) { // success
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Features initialization is finished")
        }
    } else if (cause is CancellationException) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "The coroutine scope was cancelled: ${cause.localizedMessage}")
        }
    } else { // failure
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Coroutine scope gets failed")
        }
    }
}
