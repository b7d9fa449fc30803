package database

import org.koin.core.module.Module
import org.koin.dsl.module
import app.database.DatabaseHolder
import app.repository.ServiceHolder
import app.space2.SpaceDependencies
import org.koin.android.ext.koin.androidContext

/**
 * The Room database of the spaces.
 */
object DatabaseModules {
    val module: Module = module {
        single { DatabaseHolder(androidContext()) }
        single { SpaceDependencies(get()) }
        single { ServiceHolder(get()) }
    }
}
