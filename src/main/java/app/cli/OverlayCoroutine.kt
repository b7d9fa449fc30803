/*
 * Runs the tile's space chooser launch as a coroutine body for CliLauncherService. invoke makes a
 * fresh copy through create and calls invokeSuspend on it with a success result, so the whole body
 * runs without suspending. It logs when debug logging is on, then starts OmTileActivity from the
 * service.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INVISIBLE_ABSTRACT_MEMBER_FROM_SUPER")

package app.cli

import android.content.Intent
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.tile.OmTileActivity
import com.motorola.om.presentation.ui.cli.CliLauncherService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a session once the lid opens: the space chooser of the tile (OmTileActivity) is shown
 * over the open device.
 */
internal class OverlayCoroutine(
  private val service: CliLauncherService,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

  /**
   * The value argument is ignored; the copy keeps the same service and takes the new completion.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val instance = OverlayCoroutine(service, completion as Continuation<Any?>)
    return instance as Continuation<Unit>
  }

  override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
    return (create(scope, completion) as OverlayCoroutine).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // A failed incoming result rethrows its exception here, so no activity starts.
    result.throwOnFailure()
    val tag = Logger.tag
    if (Logger.isDebugEnabled) {
      Log.d(tag, "launchSpacesTileActivity")
    }
    val intent = Intent(service.applicationContext, OmTileActivity::class.java)
    // FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a service.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    service.startActivity(intent)
    return Unit
  }
}
