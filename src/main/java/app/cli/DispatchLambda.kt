package app.cli

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.cli.FlipOpenToContinueActivity
import handler.HandlerHolder
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

// One-argument lambda; caseIndex selects which body runs.
class DispatchLambda(
  private val caseIndex: Int,
  private val target: Any?,
  private val extra: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
  /**
   * Each case casts target, extra and value to its own types, so pairing a caseIndex with the
   * wrong arguments fails with ClassCastException.
   */
  override fun invoke(value: Any?): Any? {
    return when (caseIndex) {
      0 -> {
        val lidState = value as Int?

        if (lidState != null && lidState.toInt() == 1) {
          val tag = Logger.tag

          if (Logger.isDebugEnabled) {
            Log.d(tag, "Finish by lid state change")
          }

          // The scope is cancelled before the task is removed, so its coroutines stop first.
          val scope = target as CoroutineScope
          val handle = scope.coroutineContext.get(Job)

          if (handle == null || handle.isActive) {
            scope.cancel()
          }

          (extra as FlipOpenToContinueActivity).finishAndRemoveTask()
        }

        Unit
      }
      1 -> {
        (target as HandlerHolder).view.removeCallbacks(extra as Runnable)
        Unit
      }
      // Cases 2, 3 and every other index are kotlin-reflect lambdas, kept out of the build in
      // DispatchLambdaLibraryKinds.kt; nothing in the app constructs them.
      else -> throw IllegalArgumentException()
    }
  }
}
