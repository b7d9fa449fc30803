/*
 * Carries out at most one launch action for CliLauncherService, checking the flags in a fixed
 * order: exitSpace, then startRouter, then useOverlay. If none is set, it only writes a debug log.
 * For example, with exitSpace and startRouter both true, only the space exit runs. Exiting the
 * space and showing the overlay run as nested coroutines on Dispatchers.Main and may suspend.
 * Starting the router is a plain, synchronous activity start. After a resume, the coroutine only
 * rethrows a failure and then ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INVISIBLE_ABSTRACT_MEMBER_FROM_SUPER")

package app.cli

import android.content.Intent
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.router.OnBoardRouterActivity
import com.motorola.om.presentation.ui.cli.CliLauncherService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchActionCoroutine(
  private val exitSpace: Boolean,
  private val service: CliLauncherService,
  private val startRouter: Boolean,
  private val useOverlay: Boolean,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
  /**
   * 0 means not started, 1 means the space-exit coroutine is pending and 2 means the overlay
   * coroutine is pending.
   */
  private var state = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val instance = LaunchActionCoroutine(exitSpace, service, startRouter, useOverlay, completion as Continuation<Any?>)
    return instance as Continuation<Unit>
  }

  override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
    return (create(scope, completion) as LaunchActionCoroutine).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val type = COROUTINE_SUSPENDED
    val state = state

    if (state == 0) {
      result.throwOnFailure()

      if (exitSpace) {
        val tag = Logger.tag

        if (Logger.isDebugEnabled) {
          Log.d(tag, "initiateSpaceExit")
        }

        val result = ExitSpaceCoroutine(service, null)
        // The state is recorded before suspending so that the resume is accepted by the final
        // branch.
        this.state = 1

        if ((suspend { withContext(Dispatchers.Main, result as suspend CoroutineScope.() -> Any?) }).startCoroutineUninterceptedOrReturn(this) == type) {
          return type
        }

        // This point is reached only when the nested work finished without suspending, so nothing
        // remains to do.
        return Unit
      }

      if (startRouter) {
        val appContext = service.applicationContext
        val intent = Intent(appContext, OnBoardRouterActivity::class.java)
        // NEW_TASK is needed because the caller is a service, not an activity; CLEAR_TASK clears
        // any existing task before the router opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        service.startActivity(intent)

        return Unit
      }
      if (useOverlay) {
        val result = OverlayCoroutine(service, null)
        this.state = 2
        // Overlay work runs on the main dispatcher.
        if ((suspend { withContext(Dispatchers.Main, result as suspend CoroutineScope.() -> Any?) }).startCoroutineUninterceptedOrReturn(this) == type) {
          return type
        }

        return Unit
      }

      val tag = Logger.tag

      if (Logger.isDebugEnabled) {
        Log.d(tag, "Action not defined")
      }

      return Unit
    } else if (state != 1 && state != 2) {
      throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
    } else {
      result.throwOnFailure()
      return Unit
    }
  }
}
