package domain

import app.space.di.UseCaseModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Use cases of the spaces: loads app/space/di/UseCaseModule.kt as it is.
 */
object DomainModules {
    val module: Module = module(moduleDeclaration = UseCaseModule)
}
