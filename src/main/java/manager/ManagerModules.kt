package manager

import app.controller.SessionController
import app.di2.CliManagerDefinition
import app.di2.CoreServicesDefinition
import app.dnd.DndController
import app.dnd.InterruptionFilterReceiver
import app.settings.AppsBlocker
import app.settings.LauncherSettingsProvider
import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.AudioFocusController
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.manager.monitor.DisplayMonitor
import com.motorola.om.manager.statusbar.MotoStatusBarManager
import home.DisplayStateTracker
import home.HomeDisplayConfig
import notification.NotificationHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Managers and system services (app/di2/ServicesModule.kt and StartupModule.kt with their definitions).
 * ServicesModule's definitions of SpaceService, data.SpaceRepository, FeatureFactory, LocationNotifier and
 * LidSensorSource are not here: the tree has no such classes. LauncherChecks, which it registers too, is
 * registered once, in CoreModules.
 */
object ManagerModules {
    val module: Module = module {
        single { BiometricAuthentication(get()) }
        single { LauncherSettingsProvider(androidApplication()) }
        single { AudioFocusController(androidApplication()) }
        single { HomeDisplayConfig() }
        single { DisplayStateTracker(get()) }
        single {
            DisplayMonitor(
                application = androidApplication(),
                displayConfig = get(),
                stateTracker = get()
            )
        }
        single { AppsBlocker(get()) }
        single {
            DndController(
                application = androidApplication(),
                appContextHolder = get(),
                preloadedSpaceUseCase = get(),
            )
        }
        // A factory: each lookup builds a new receiver, though all of them share the DndController
        // singleton registered above.
        factory { InterruptionFilterReceiver(get()) }
        // Also bound to LocalFeatureInitializer, so it can be found by that type as well as by its own.
        single { CheckinEventHandler(get()) } bind LocalFeatureInitializer::class
        single { MotoStatusBarManager }
        single(definition = CliManagerDefinition.instance)
        // A LocalFeatureInitializer lookup returns the one SpaceManagerState singleton.
        single(definition = CoreServicesDefinition.instance) bind LocalFeatureInitializer::class
        single {
            ScreenTimeController(
                setRemainingTime = get(),
                instrumentationRepository = get()
            )
        }
        single { NotificationHelper(application = androidApplication()) }
        single { SessionController(androidContext()) }
    }
}
