/*
 * Declares the Koin module that maps each app and core type to its construction lambda in
 * ServiceFactories. A single definition shares one instance per container, and a factory
 * definition makes a new instance on every request. Two definitions are also bound to a second
 * type, so they can be resolved under that type too. The list chain runs from ListService to
 * HelperList to every HelperItem, which here is ListRepository, and from there to
 * ApplicationService.
 */
package app.di.modules

import app.application.ApplicationService
import app.billing.BillingService
import app.bitmap.BitmapHelper
import app.bitmap.BitmapLoader
import app.bitmap.BitmapResizer
import app.device.DeviceService
import app.device.PowerService
import app.helper.AppHelper
import app.launcher.FeatureService
import app.launcher.LauncherAppsRepository
import app.list.HelperItem
import app.list.HelperList
import app.list.ListRepository
import app.list.ListService
import app.home.SystemPropertyReader
import app.system.LauncherChecks
import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.core.weather.WeatherProvider
import org.koin.dsl.bind
import org.koin.dsl.module

/** Application-wide DI module registering the core providers, helpers and list services. */
val AppModule = module {
    // The one LauncherAppsRepository instance is also returned when a LocalFeatureInitializer is
    // requested.
    single<LauncherAppsRepository>(definition = ServiceFactories.contextServiceFactory) bind LocalFeatureInitializer::class
    single<UnpluggedUsesFeatureProvider>(definition = ServiceFactories.unpluggedServiceFactory)
    factory<LauncherChecks>(definition = ServiceFactories.navigationFactory)
    single<FeatureService>(definition = ServiceFactories.featureServiceFactory)
    single<SystemPropertyReader>(definition = ServiceFactories.storageFactory)
    single<BillingService>(definition = ServiceFactories.settingsFactory)
    factory<DeviceService>(definition = ServiceFactories.deviceFactory)
    single<LidManager>(definition = ServiceFactories.lidManagerFactory)
    single<PowerService>(definition = ServiceFactories.powerFactory)
    factory<BitmapLoader>(definition = ServiceFactories.contextHelperFactory)
    factory<BitmapResizer>(definition = ServiceFactories.defaultHelperFactory)
    factory<BitmapHelper>(definition = ServiceFactories.bitmapHelperFactory)
    factory<AppHelper>(definition = ServiceFactories.appHelperFactory)
    factory<HelperList>(definition = ServiceFactories.listHelperFactory)
    // Because ListService is a single, it takes the HelperList built at its first request and
    // keeps that same list afterwards.
    single<ListService>(definition = ServiceFactories.listServiceFactory)
    // Binding to HelperItem is what puts ListRepository into the getAll lookup of
    // listHelperFactory, and each lookup creates a new repository.
    factory<ListRepository>(definition = ServiceFactories.bundleServiceFactory) bind HelperItem::class
    single<ApplicationService>(definition = ServiceFactories.applicationServiceFactory)
    single<WeatherProvider>(definition = ServiceFactories.weatherServiceFactory)
}
