package core

import app.di.modules.AppModule
import org.koin.core.module.Module

/**
 * App-wide core services: loads app/di/modules/AppModule.kt (definitions in ServiceFactories.kt) as it
 * is: the activity-lifecycle callbacks with their HelperItems, the device feature checks, the lid, the
 * launcher apps, the bitmap helpers, billing and the weather provider.
 */
object CoreModules {
    val module: Module = AppModule
}
