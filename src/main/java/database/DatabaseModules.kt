package database

import org.koin.core.module.Module
import org.koin.dsl.module
import app.database.DatabaseHolder
import app.repository.ServiceHolder
import app.space2.SpaceDependencies
import org.koin.android.ext.koin.androidContext

/**
 * The Room database of the spaces. It loads no first-commit module: none defines these types;
 * app.space2.SpaceRepository and GetRendaDex (through ServiceHolder) take them.
 */
object DatabaseModules {
    val module: Module = module {
        single { DatabaseHolder(androidContext()) }
        single { SpaceDependencies(get()) }
        single { ServiceHolder(get()) }
    }
}
