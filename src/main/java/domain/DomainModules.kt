package domain

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Use cases of the spaces (app/space/di/UseCaseModule).
 */
object DomainModules {
    val module: Module = module {
    }
}
