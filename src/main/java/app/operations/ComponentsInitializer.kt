/*
 * Runs the components controller's start-up as an `Operation`. The controller is fetched from
 * Koin's root scope, under the side entry-point qualifier, while the object is being built, so
 * Koin must already be running at that point. `start()` launches `StartComponentsBlock` on the
 * main dispatcher and hands the job's outcome to `ScopeCompletionLogger`.
 */
package app.operations

import org.koin.core.Koin
import android.content.Context
import app.entrypoint.EntryPoints
import app.di.modules.Operation
import com.motorola.om.domain.controller.ComponentsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ComponentsInitializer(val context: Context) : Operation, org.koin.core.component.KoinComponent {
    val componentsController: ComponentsController =
        (org.koin.core.context.GlobalContext.get().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope
            .get(ComponentsController::class, EntryPoints.sideEntryPoint, null) as ComponentsController

    val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun start() {
        val job = scope.launch(block = StartComponentsBlock(this, null) as suspend CoroutineScope.() -> Unit)
        // The handler receives null, a `CancellationException` or the failure cause, depending on
        // how the job ended.
        job.invokeOnCompletion(ScopeCompletionLogger)
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
