@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INVISIBLE_ABSTRACT_MEMBER_FROM_SUPER")

package app.cli

import android.content.Intent
import com.motorola.om.manager.core.checkin.CheckinEventHandler.Companion.AppEntryPoints
import com.motorola.om.presentation.ui.cli.CliLauncherService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * The exit path once the lid opens: asks to stop the running space (AuthenticationActivity
 * STOP_SPACE), with the cover-screen tile as its source.
 */
internal class ExitSpaceCoroutine(
  private val service: CliLauncherService,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val instance = ExitSpaceCoroutine(service, completion as Continuation<Any?>)
    return instance as Continuation<Unit>
  }

  override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
    return (create(scope, completion) as ExitSpaceCoroutine).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.throwOnFailure()
    val intent = Intent("com.motorola.om.authenticationactivity.STOP_SPACE")
    // Only this app's AuthenticationActivity answers the action.
    intent.setPackage(service.applicationContext.packageName)
    // FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a service.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("com.motorola.om.manager.service.EXTRA_SOURCE", AppEntryPoints.QUICK_SETTINGS_CLI.name)
    service.startActivity(intent)
    return Unit
  }
}
