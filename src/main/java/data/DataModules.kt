package data

import org.koin.core.module.Module
import org.koin.dsl.module
import spaces.home.SpaceLocalSource

/**
 * Data sources of the spaces.
 */
object DataModules {
    val module: Module = module {
        single { SpaceLocalSource(get()) }
    }
}
