package settings

import app.di.definitions.SettingsHolder
import org.koin.core.module.Module

/**
 * Settings definitions: the module SettingsHolder fills through app.di.AppModule (the components
 * initializers).
 */
object SettingsModules {
    val module: Module = SettingsHolder.settings
}
