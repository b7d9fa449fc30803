package data

import app.context.SettingsContext
import app.repository.ContextHolder
import app.repository.HomeScreenDataSource
import app.repository.InstrumentationDataStore
import app.repository.SpaceListMapper
import app.repository.SpaceStateHolder
import app.repository.SpacesAppStateStore
import app.space.cache.ContextAndOptions
import app.space2.SpaceRepository
import app.system.LauncherChecks
import com.motorola.om.domain.repository.InstrumentationDataRepository
import com.motorola.om.domain.repository.SpacesAppStateRepository
import mapper.SpaceMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import spaces.home.ClockWidgetRepository

/**
 * Data sources and repositories of the spaces. It loads no first-commit module: none defines these
 * types (app/di2's data.SpaceRepository is another class), and the use cases, the view models and the
 * managers of the loaded modules take each of them.
 */
object DataModules {
    val module: Module = module {
        single { SpaceMapper() }
        // A single: it starts collecting the Room table when built.
        single { SpaceRepository(get(), get(), get()) }
        single { SpaceListMapper(get()) }
        single { HomeScreenDataSource() }
        single<SpacesAppStateRepository> { SpacesAppStateStore(get()) }
        single<InstrumentationDataRepository> { InstrumentationDataStore(get()) }
        single { SpaceStateHolder(get(), get()) }
        single { ContextHolder(SettingsContext(get())) }
        single { ContextAndOptions(androidContext(), LauncherChecks) }
        single { ClockWidgetRepository(get()) }
    }
}
