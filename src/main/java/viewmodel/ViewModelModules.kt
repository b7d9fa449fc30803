package viewmodel

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * View models of the screens (app/di/definitions/ViewModelDefinitions) and the further
 * screen-scoped definitions.
 */
object ViewModelModules {
    val module: Module = module {
    }

    val extraModule: Module = module {
    }
}
