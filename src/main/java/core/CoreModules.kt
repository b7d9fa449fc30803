package core

import org.koin.core.module.Module
import org.koin.dsl.module
import app.list.HelperList
import app.list.ListService
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider

/**
 * App-wide core services: the activity-lifecycle callbacks and the device feature checks.
 */
object CoreModules {
    val module: Module = module {
        single { ListService(get()) }
        factory { HelperList(getAll()) }
        single { UnpluggedUsesFeatureProvider(get()) }
    }
}
