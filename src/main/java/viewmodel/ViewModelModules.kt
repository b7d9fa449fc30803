/*
 * Collects the screens' view-model definitions into two Koin modules, split by the object that
 * holds the definitions. Each entry uses Koin's viewModel DSL, so an instance belongs to the
 * screen that asks for it instead of being shared as a single.
 */
package viewmodel

import app.di.definitions.ServiceDefinitions
import app.di.definitions.ViewModelDefinitions
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * View models of the screens: [module] registers the definitions of
 * app/di/definitions/ViewModelDefinitions.kt, [extraModule] the view-model definitions of
 * app/di/definitions/ServiceDefinitions.kt.
 */
object ViewModelModules {
    /**
     * These definitions come from ViewModelDefinitions, so a view model's constructor arguments
     * are changed there, not in this module.
     */
    val module: Module = module {
        viewModel(definition = ViewModelDefinitions.spaceDetailDefinition)
        viewModel(definition = ViewModelDefinitions.pairingDefinition)
        viewModel(definition = ViewModelDefinitions.lidDefinition)
        viewModel(definition = ViewModelDefinitions.statusDefinition)
        viewModel(definition = ViewModelDefinitions.spacesListDefinition)
        viewModel(definition = ViewModelDefinitions.startupDefinition)
    }

    /**
     * These twelve come from ServiceDefinitions; PresentationModules registers the rest of that
     * object as singles and factories.
     */
    val extraModule: Module = module {
        viewModel(definition = ServiceDefinitions.lidViewModelDefinition)
        viewModel(definition = ServiceDefinitions.permissionsViewModelDefinition)
        viewModel(definition = ServiceDefinitions.checkinViewModelDefinition)
        viewModel(definition = ServiceDefinitions.timerViewModelDefinition)
        viewModel(definition = ServiceDefinitions.timerStateViewModelDefinition)
        viewModel(definition = ServiceDefinitions.viewModelDefinition)
        viewModel(definition = ServiceDefinitions.spacesViewModelDefinition)
        viewModel(definition = ServiceDefinitions.appStateViewModelDefinition)
        viewModel(definition = ServiceDefinitions.spaceSettingsViewModelDefinition)
        viewModel(definition = ServiceDefinitions.onboardingViewModelDefinition)
        viewModel(definition = ServiceDefinitions.spaceUpdateViewModelDefinition)
        viewModel(definition = ServiceDefinitions.lidStatusViewModelDefinition)
    }
}
