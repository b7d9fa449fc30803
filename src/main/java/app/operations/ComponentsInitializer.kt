package app.operations

import C.w_2
import android.content.Context
import app.entrypoint.EntryPoints
import app.di.modules.Operation
import com.motorola.om.domain.controller.ComponentsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ComponentsInitializer(val context: Context) : Operation, o4.a_2 {
    /**
     * Resolved through sideEntryPoint. ComponentsInitializerWithCallback resolves the same
     * controller through mainEntryPoint.
     */
    val componentsController: ComponentsController =
        (com.bumptech.glide.e_2.k().g as x4.a_2).b
            .a(null, ComponentsController::class, EntryPoints.sideEntryPoint) as ComponentsController

    val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun start() {
        val job = scope.launch(block = StartComponentsBlock(this, null) as suspend CoroutineScope.() -> Unit)
        // ScopeCompletionLogger receives the job's completion cause: null, cancellation or
        // failure.
        job.invokeOnCompletion(ScopeCompletionLogger)
    }

    override fun b(): w_2 = com.bumptech.glide.e_2.k()
}
