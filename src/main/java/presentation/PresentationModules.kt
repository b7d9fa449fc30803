package presentation

import app.billing.BillingClient
import app.billing.BillingManager
import app.di.definitions.ServiceDefinitions
import com.motorola.om.domain.controller.ComponentsController
import com.motorola.om.presentation.router.TapNTest
import config.FeatureFlags
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Presentation-layer definitions: registers the definitions of app/di/definitions/ServiceDefinitions.kt
 * (its view models are in ViewModelModules.extraModule). Its ReceiverRegistry, ApplicationCache and
 * SpaceSettingsStore definitions are not registered: nothing looks those types up. No first-commit
 * definition builds the last four types below (HomeViewModel, ComponentsInitializerWithCallback,
 * OnBoardRouterActivity and OmTileActivity take them).
 */
object PresentationModules {
    val module: Module = module {
        single(definition = ServiceDefinitions.spaceStatusDefinition)
        single(definition = ServiceDefinitions.screenTimeDefinition)
        single(definition = ServiceDefinitions.preloadDefinition)
        single(definition = ServiceDefinitions.applicationSingleDefinition) bind ComponentsController::class
        single(definition = ServiceDefinitions.contextFactoryDefinition)
        single(definition = ServiceDefinitions.rawFactoryDefinition)
        // A factory: each view model gets its own state.
        factory(definition = ServiceDefinitions.stateFactoryDefinition)
        single(definition = ServiceDefinitions.billingDefinition)
        single(definition = ServiceDefinitions.contextDefinition)
        single(definition = ServiceDefinitions.toastDefinition)
        single(definition = ServiceDefinitions.coordinatorDefinition)
        single(definition = ServiceDefinitions.modelFactoryDefinition)
        single(definition = ServiceDefinitions.preferenceSingleDefinition)
        single(definition = ServiceDefinitions.gatewayDefinition)
        factory(definition = ServiceDefinitions.sessionFactoryDefinition)
        single { BillingManager() }
        single { BillingClient() }
        single { TapNTest() }
        single { FeatureFlags() }
    }
}
