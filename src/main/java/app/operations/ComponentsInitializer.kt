package app.operations

import org.koin.core.Koin
import U3.A_2
import Z3.o_2
import android.content.Context
import app.entrypoint.EntryPoints
import app.di.modules.Operation
import com.motorola.om.domain.controller.ComponentsController

class ComponentsInitializer(val context: Context) : Operation, org.koin.core.component.KoinComponent {
    /**
     * Resolved through sideEntryPoint. ComponentsInitializerWithCallback resolves the same
     * controller through mainEntryPoint.
     */
    val componentsController: ComponentsController =
        (org.koin.core.context.GlobalContext.get().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope
            .get(ComponentsController::class, EntryPoints.sideEntryPoint, null) as ComponentsController

    val scope: Z3.e_2 =
        A_2.a(o_2.a + A_2.b())

    override fun start() {
        val job = A_2.s(scope, null, null, StartComponentsBlock(this, null), 3)
        // ScopeCompletionLogger receives the job's completion cause: null, cancellation or
        // failure.
        job.n(ScopeCompletionLogger)
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
