package settings

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Settings definitions (SettingsHolder, filled by app.di.AppModule).
 */
object SettingsModules {
    val module: Module = module {
    }
}
