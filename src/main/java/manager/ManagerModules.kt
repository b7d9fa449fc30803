package manager

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Managers and system services (app/di2).
 */
object ManagerModules {
    val module: Module = module {
    }
}
