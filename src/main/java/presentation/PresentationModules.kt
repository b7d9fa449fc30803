package presentation

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Presentation-layer definitions (app/di/definitions/ServiceDefinitions).
 */
object PresentationModules {
    val module: Module = module {
    }
}
