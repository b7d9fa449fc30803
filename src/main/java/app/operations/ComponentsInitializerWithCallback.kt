package app.operations

import C.w_2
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
) : Operation, o4.a_2 {
    /**
     * Resolved through mainEntryPoint. ComponentsInitializer uses sideEntryPoint for the same
     * controller.
     */
    val componentsController: ComponentsController =
        (com.bumptech.glide.e_2.k().g as x4.a_2).b
            .a(null, ComponentsController::class, EntryPoints.mainEntryPoint) as ComponentsController

    val scope: Z3.e_2 =
        A_2.a(o_2.a + A_2.b())

    override fun start() {
        // No completion handler is attached here, unlike ComponentsInitializer, so how the job
        // ends is not logged.
        A_2.s(scope, null, null, StartComponentsWithCallbackBlock(this, null), 3)
    }

    override fun b(): w_2 = com.bumptech.glide.e_2.k()
}
