/*
 * Holds the construction lambdas that AppModule passes to Koin as definitions; each one takes the
 * resolving Scope and ignores the call parameters. Dependencies come from the scope as a Context
 * looked up by type, the Application through androidApplication, or another registered type. So
 * every type requested here must itself be defined in the module. The list path chains
 * listServiceFactory, listHelperFactory and bundleServiceFactory, and ends at
 * applicationServiceFactory.
 */
package app.di.modules

import android.app.Application
import android.content.Context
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
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.core.weather.WeatherProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceFactories {
    val contextHelperFactory: (Scope, ParametersHolder) -> BitmapLoader = { scope, _ ->
        BitmapLoader(scope.get(Context::class))
    }

    val defaultHelperFactory: (Scope, ParametersHolder) -> BitmapResizer = { _, _ ->
        BitmapResizer()
    }

    val bitmapHelperFactory: (Scope, ParametersHolder) -> BitmapHelper = { _, _ ->
        BitmapHelper()
    }

    val appHelperFactory: (Scope, ParametersHolder) -> AppHelper = { _, _ ->
        AppHelper()
    }

    /**
     * getAll returns every instance registered or bound as HelperItem; with AppModule that is one
     * new ListRepository per call, or an empty list if nothing is bound.
     */
    val listHelperFactory: (Scope, ParametersHolder) -> HelperList = { scope, _ ->
        HelperList(scope.getAll(clazz = HelperItem::class))
    }

    val listServiceFactory: (Scope, ParametersHolder) -> ListService = { scope, _ ->
        ListService(scope.get(clazz = HelperList::class))
    }

    /**
     * ApplicationService is a single, so every ListRepository built here shares one instance.
     */
    val bundleServiceFactory: (Scope, ParametersHolder) -> ListRepository = { scope, _ ->
        ListRepository(scope.get(ApplicationService::class))
    }

    val applicationServiceFactory: (Scope, ParametersHolder) -> ApplicationService = { scope, _ ->
        ApplicationService(scope.androidApplication())
    }

    val weatherServiceFactory: (Scope, ParametersHolder) -> WeatherProvider = { scope, _ ->
        WeatherProvider(context = scope.androidApplication())
    }

    /**
     * Context is looked up by type, so an Android context must be registered in Koin before this
     * singleton is first requested.
     */
    val contextServiceFactory: (Scope, ParametersHolder) -> LauncherAppsRepository = { scope, _ ->
        LauncherAppsRepository(scope.get(Context::class))
    }

    val unpluggedServiceFactory: (Scope, ParametersHolder) -> UnpluggedUsesFeatureProvider = { scope, _ ->
        UnpluggedUsesFeatureProvider(context = scope.get(Context::class))
    }

    /**
     * Returns the LauncherChecks object itself, so the factory definition hands out the same value
     * on every request.
     */
    val navigationFactory: (Scope, ParametersHolder) -> LauncherChecks = { _, _ ->
        LauncherChecks
    }

    /**
     * BitmapResizer is registered as a factory, so this singleton receives its own fresh resizer.
     */
    val featureServiceFactory: (Scope, ParametersHolder) -> FeatureService = { scope, _ ->
        FeatureService(scope.androidApplication(), bitmapResizer = scope.get(BitmapResizer::class))
    }

    val storageFactory: (Scope, ParametersHolder) -> SystemPropertyReader = { _, _ ->
        SystemPropertyReader()
    }

    val settingsFactory: (Scope, ParametersHolder) -> BillingService = { _, _ ->
        BillingService()
    }

    /**
     * The call still makes this definition fail when Koin holds no Android application, before any
     * DeviceService is created.
     */
    val deviceFactory: (Scope, ParametersHolder) -> DeviceService = { scope, _ ->
        // Result unused; only resolves the Android application
        scope.androidApplication()
        DeviceService()
    }

    val lidManagerFactory: (Scope, ParametersHolder) -> LidManager = { scope, _ ->
        LidManager(scope.get(clazz = Context::class))
    }

    val powerFactory: (Scope, ParametersHolder) -> PowerService = { scope, _ ->
        // Result unused; only resolves the Android application
        scope.androidApplication()
        PowerService()
    }
}
