package storage

import app.image.source.ResourceSource
import app.image.source.ValueCache
import app.prefs.PreferencesHolder
import app.space.cache.CacheHolder
import app.space.cache.KeyHolder
import app.space.cache.SourceHolder
import app.spacestate.AppStateSource
import app.spacestate.SpaceFlow
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import spaces.home.ClockWidgetPreferences

/**
 * Preference-backed stores. It loads no first-commit module: none defines these types; the holders
 * here, the repositories of DataModules and the use cases of app/space/di/UseCaseModule.kt take them.
 */
object StorageModules {
    val module: Module = module {
        single { AppStateSource(androidContext()) }
        single { ResourceSource(androidContext()) }
        single { SourceHolder(get()) }
        single { CacheHolder(get()) }
        single { KeyHolder(get()) }
        single { SpaceFlow(androidContext()) }
        single { ValueCache(androidContext()) }
        single { ClockWidgetPreferences(androidContext()) }
        single { PreferencesHolder(androidContext()) }
    }
}
