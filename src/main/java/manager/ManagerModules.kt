package manager

import app.controller.SessionController
import app.di2.ServicesModule
import app.di2.StartupModule
import home.DisplayStateTracker
import home.HomeDisplayConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Managers and system services: loads app/di2/ServicesModule.kt and app/di2/StartupModule.kt (their
 * definitions in app/di2/ServiceDefinitions.kt, CliManagerDefinition.kt and CoreServicesDefinition.kt).
 * No first-commit module defines the three below: DisplayMonitor's display config and state tracker,
 * and the SessionController SpaceManagerService looks up.
 */
object ManagerModules {
    val module: Module = module {
        ServicesModule.instance(this)
        StartupModule.instance(this)
        single { HomeDisplayConfig() }
        single { DisplayStateTracker(get()) }
        single { SessionController(androidContext()) }
    }
}
