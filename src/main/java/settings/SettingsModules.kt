package settings

import app.di.definitions.SettingsHolder
import org.koin.core.module.Module

/**
 * Settings definitions: loads the first-commit module SettingsHolder.settings, which app.di.AppModule
 * fills (the components initializers, bound as Operation).
 */
object SettingsModules {
    val module: Module = SettingsHolder.settings
}
