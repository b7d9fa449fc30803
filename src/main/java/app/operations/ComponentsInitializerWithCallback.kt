/*
 * Follows the same start-up flow as `ComponentsInitializer`, but fetches the controller under the
 * main entry-point qualifier and keeps the `BillingClient` that is passed in as `onFinished`. The
 * controller is resolved from Koin's root scope during construction, so Koin must be running
 * first. `start()` launches `StartComponentsWithCallbackBlock` on the main dispatcher and attaches
 * no completion handler to the job.
 */
package app.operations

import org.koin.core.Koin
import android.content.Context
import app.billing.BillingClient
import app.entrypoint.EntryPoints
import app.di.modules.Operation
import com.motorola.om.domain.controller.ComponentsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ComponentsInitializerWithCallback(
    val context: Context,
    val onFinished: BillingClient,
) : Operation, org.koin.core.component.KoinComponent {
    val componentsController: ComponentsController =
        (org.koin.core.context.GlobalContext.get().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope
            .get(ComponentsController::class, EntryPoints.mainEntryPoint, null) as ComponentsController

    val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun start() {
        scope.launch(block = StartComponentsWithCallbackBlock(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
