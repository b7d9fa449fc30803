package app.operations

import org.koin.core.Koin
import U3.A_2
import Z3.o_2
import android.content.Context
import app.callbacks.OperationCallback
import app.entrypoint.EntryPoints
import app.di.modules.Operation
import com.motorola.om.domain.controller.ComponentsController

class ComponentsInitializerWithCallback(
    val context: Context,
    val onFinished: OperationCallback,
) : Operation, org.koin.core.component.KoinComponent {
    /**
     * Resolved through mainEntryPoint. ComponentsInitializer uses sideEntryPoint for the same
     * controller.
     */
    val componentsController: ComponentsController =
        (org.koin.core.context.GlobalContext.get().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope
            .get(ComponentsController::class, EntryPoints.mainEntryPoint, null) as ComponentsController

    val scope: Z3.e_2 =
        A_2.a(o_2.a + A_2.b())

    override fun start() {
        // No completion handler is attached here, unlike ComponentsInitializer, so how the job
        // ends is not logged.
        A_2.s(scope, null, null, StartComponentsWithCallbackBlock(this, null), 3)
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
