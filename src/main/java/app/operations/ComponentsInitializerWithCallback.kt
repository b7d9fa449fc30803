package app.operations

import C.w_2
import android.content.Context
import app.callbacks.OperationCallback
import app.entrypoint.EntryPoints
import app.di.modules.Operation
import com.motorola.om.domain.controller.ComponentsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ComponentsInitializerWithCallback(
    val context: Context,
    val onFinished: OperationCallback,
) : Operation, o4.a_2 {
    /**
     * Resolved through mainEntryPoint. ComponentsInitializer uses sideEntryPoint for the same
     * controller.
     */
    val componentsController: ComponentsController =
        (com.bumptech.glide.e_2.k().g as x4.a_2).b
            .a(null, ComponentsController::class, EntryPoints.mainEntryPoint) as ComponentsController

    val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun start() {
        // No completion handler is attached here, unlike ComponentsInitializer, so how the job
        // ends is not logged.
        scope.launch(block = StartComponentsWithCallbackBlock(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun b(): w_2 = com.bumptech.glide.e_2.k()
}
