package core

import android.content.Context
import app.billing.BillingService
import app.bitmap.BitmapHelper
import app.bitmap.BitmapLoader
import app.bitmap.BitmapResizer
import app.launcher.FeatureService
import app.launcher.LauncherAppsRepository
import app.list.HelperList
import app.list.ListService
import app.system.LauncherChecks
import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.core.weather.WeatherProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * App-wide core services (app/di/modules/AppModule.kt with ServiceFactories.kt): the activity-lifecycle
 * callbacks, the device feature checks, the lid, the launcher apps and the bitmap helpers.
 * That module's definitions of ReflectedProperty, DeviceService, PowerService, AppHelper,
 * ListRepository and ApplicationService are not here: the tree has no such classes.
 */
object CoreModules {
    val module: Module = module {
        // Lookups for LocalFeatureInitializer return this same singleton.
        single { LauncherAppsRepository(get<Context>()) } bind LocalFeatureInitializer::class
        single { UnpluggedUsesFeatureProvider(context = get()) }
        factory { LauncherChecks }
        // Being a single, it keeps one BitmapResizer for its whole lifetime.
        single { FeatureService(androidApplication(), bitmapResizer = get()) }
        single { BillingService() }
        single { LidManager(get()) }
        factory { BitmapLoader(get()) }
        factory { BitmapResizer() }
        factory { BitmapHelper() }
        // Collects every definition bound to HelperItem; with none bound the list is empty.
        factory { HelperList(getAll()) }
        // Single, so its HelperList is built once and reused, though HelperList itself is a factory.
        single { ListService(get()) }
        single { WeatherProvider(context = androidApplication()) }
    }
}
