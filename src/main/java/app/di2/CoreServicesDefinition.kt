/*
 * Assembles a SpaceManagerState from the root scope. invoke forwards to createCoreService, which
 * takes the application and nine collaborators out of the scope and passes them by name to the
 * constructor. StartupModule binds the shared instance as a singleton and also indexes it under
 * LocalFeatureInitializer.
 */
package app.di2

import com.motorola.om.core.lid.LidManager
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.monitor.DisplayMonitor
import org.koin.android.ext.koin.androidApplication
import motorola.core_services.cli.CLIManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SpaceStateHolder
import app.space.SpaceManagerState

class CoreServicesDefinition : Function2<Scope, ParametersHolder, SpaceManagerState> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpaceManagerState {
        return createCoreService(scope, params)
    }

    fun createCoreService(
        scope: Scope,
        params: ParametersHolder
    ): SpaceManagerState {
        // Each scope.get runs when SpaceManagerState is first resolved, not when modules load.
        // DisplayMonitor and CLIManager come from ServicesModule and ScreenTimeController from
        // StartupModule, so those modules must be loaded into the same container by then. Any
        // requested type that has no definition makes this resolution throw.
        return SpaceManagerState(
            application = scope.androidApplication(),
            getCurrentSpace = scope.get<GetCurrentSpace>(),
            getSpace = scope.get<GetSpace>(),
            displayManager = scope.get<DisplayMonitor>(),
            screenTimeController = scope.get<ScreenTimeController>(),
            lidManager = scope.get<LidManager>(),
            spaceStoppedUC = scope.get<SetSpaceStopped>(),
            checkForUnwantedBehavior = scope.get<CheckForUnwantedBehavior>(),
            spaceStateHolder = scope.get<SpaceStateHolder>(),
            cliManager = scope.get<CLIManager>()
        )
    }

    companion object {
        val instance = CoreServicesDefinition()
    }
}
