/*
 * Serves as a coroutine completion handler. When debug logging is on, it logs whether the job
 * finished normally, was cancelled or failed.
 */
package app.operations

import android.util.Log
import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger
import java.util.concurrent.CancellationException

object ScopeCompletionLogger : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A null cause means the job completed normally. The cancellation check must come before
        // the last branch, because a cancellation also arrives as a non-null `Throwable`.
        if (cause == null) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "Finishing the Scope, the use case operation was finished")
            }
        } else if (cause is CancellationException) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                logString("The scope was cancelled: ", cause.localizedMessage, tag)
            }
        } else {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "The coroutine job failed")
            }
        }
    }
}
