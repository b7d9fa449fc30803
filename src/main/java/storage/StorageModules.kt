package storage

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Preference-backed stores.
 */
object StorageModules {
    val module: Module = module {
    }
}
