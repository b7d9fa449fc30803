/*
 * Waits five seconds and then shuts down the given activity. On completion it writes a debug log,
 * cancels the JobScheduler job with id 1000 and calls finishAndRemoveTask. invokeSuspend is a
 * two-state machine: the first call starts the delay, and a later resume continues from after the
 * delay. create and invoke build a fresh instance bound to the caller's completion and run its
 * first step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INVISIBLE_ABSTRACT_MEMBER_FROM_SUPER")

package app.cli

import android.app.job.JobScheduler
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.cli.CliLauncherService
import com.motorola.om.presentation.ui.cli.FlipOpenToContinueActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FinishOnTimeoutCoroutine(
  private val activity: FlipOpenToContinueActivity,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
  /**
   * 0 means not yet started and 1 means waiting on the delay; any other value makes invokeSuspend
   * throw.
   */
  private var state = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val instance = FinishOnTimeoutCoroutine(activity, completion as Continuation<Any?>)
    return instance as Continuation<Unit>
  }

  override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
    return (create(scope, completion) as FinishOnTimeoutCoroutine).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val type = COROUTINE_SUSPENDED
    val state = state

    if (state == 0) {
      result.throwOnFailure()
      // The state is set before suspending so that the resume after the delay takes the state-1
      // branch instead of starting a second delay.
      this.state = 1

      // If the delay suspends, COROUTINE_SUSPENDED is passed up and the finish steps wait for the
      // resume; if it returns at once, execution falls through to them directly.
      if ((suspend { delay(5000L) }).startCoroutineUninterceptedOrReturn(this) == type) {
        return type
      }
    } else if (state != 1) {
      throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
    } else {
      // A failed or cancelled delay rethrows here, so the activity is not finished.
      result.throwOnFailure()
    }

    val tag = Logger.tag
    val debugEnabled = Logger.isDebugEnabled

    if (debugEnabled) {
      Log.d(tag, "Finish by timeout")
    }

    val ctx = activity.applicationContext

    val jobTag = Logger.tag

    if (debugEnabled) {
      Log.d(jobTag, "Cancelling job: 1000")
    }

    // The job is cancelled through the application context before the activity finishes, so the
    // cancel still runs after the activity itself is gone.
    val js = ctx.getSystemService(JobScheduler::class.java) as JobScheduler
    js.cancel(1000)

    activity.finishAndRemoveTask()
    return Unit
  }
}
