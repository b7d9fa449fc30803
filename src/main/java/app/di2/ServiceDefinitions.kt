/*
 * Holds the lambdas the container runs to build each service on demand. Each one takes the
 * resolving scope, ignores the parameters, and wires any constructor arguments from scope.get or
 * the Android application. ServicesModule binds fifteen of them to singleton or factory
 * definitions, and StartupModule binds screenTimeControllerDef and featureControllerDef. Nothing
 * here runs at load time: a lambda runs when its type is first resolved for a singleton, or on
 * every resolution for a factory.
 */
package app.di2

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import com.motorola.om.domain.repository.InstrumentationDataRepository
import com.motorola.om.domain.usecase.GetDefaultPreloadedSpace
import com.motorola.om.domain.usecase.SetRemainingTime
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.AudioFocusController
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.manager.monitor.DisplayMonitor
import com.motorola.om.manager.statusbar.MotoStatusBarManager
import org.koin.android.ext.koin.androidApplication
import data.FeatureFactory
import data.SpaceRepository
import app.dnd.DndController
import app.dnd.InterruptionFilterReceiver
import home.HomeDisplayConfig
import spaces.home.HomeScreenGridMapper
import home.DisplayStateTracker
import lid.LidSensorSource
import location.LocationNotifier
import notification.NotificationHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import service.SpaceService
import app.settings.AppsBlocker
import app.settings.LauncherSettingsProvider
import app.system.LauncherChecks
import app.space.util.ContextHolder

object ServiceDefinitions {

    val screenTimeControllerDef: Function2<Scope, ParametersHolder, ScreenTimeController> = { scope, _ ->
        ScreenTimeController(
            setRemainingTime = scope.get<SetRemainingTime>(),
            instrumentationRepository = scope.get<InstrumentationDataRepository>()
        )
    }

    val featureControllerDef: Function2<Scope, ParametersHolder, NotificationHelper> = { scope, _ ->
        NotificationHelper(
            application = scope.androidApplication(),
        )
    }

    /**
     * The single argument's type is inferred from the CheckinEventHandler constructor.
     * ServicesModule keeps the result as a singleton that is also listed as a
     * LocalFeatureInitializer, and spaceRepositoryDef pulls it in.
     */
    val checkinEventHandlerDef: Function2<Scope, ParametersHolder, CheckinEventHandler> =
        { scope, _ ->
            CheckinEventHandler(scope.get())
        }

    /**
     * This is bound as a factory, so every resolution builds a new FeatureFactory around the
     * application and a repository whose type is inferred from the constructor.
     */
    val featureFactoryDef: Function2<Scope, ParametersHolder, FeatureFactory> = { scope, _ ->
        FeatureFactory(
            context = scope.androidApplication(),
            repository = scope.get(),
        )
    }

    /**
     * Returns the LauncherChecks object itself, so every resolution yields that same object even
     * though it is bound as a factory.
     */
    val notificationFactoryDef: Function2<Scope, ParametersHolder, LauncherChecks> =
        { scope, _ ->
            LauncherChecks
        }

    /**
     * This is a factory binding, so every resolution registers the channel again before returning
     * a new LocationNotifier. Creating a channel under an id that already exists does not add a
     * second channel. The channel's visible name is read from the app's string resources.
     */
    val notificationChannelDef: Function2<Scope, ParametersHolder, LocationNotifier> =
        { scope, _ ->
            val context = scope.androidApplication()
            val locationNotifier = LocationNotifier()
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannel(
                    "LocationNotificationChannel",
                    context.getString(2132017339),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            locationNotifier
        }

    val displayDataDef: Function2<Scope, ParametersHolder, LidSensorSource> = { scope, _ ->
        LidSensorSource(
            context = scope.androidApplication(),
        )
    }

    /**
     * Returns the status bar manager object itself and never touches the scope, so the singleton
     * cache only holds a reference to that same object.
     */
    val statusBarManagerDef: Function2<Scope, ParametersHolder, MotoStatusBarManager> = { _, _ ->
        MotoStatusBarManager
    }

    val biometricAuthDef: Function2<Scope, ParametersHolder, BiometricAuthentication> =
        { scope, _ ->
            BiometricAuthentication(scope.get())
        }

    val preferenceStoreDef: Function2<Scope, ParametersHolder, LauncherSettingsProvider> =
        { scope, _ ->
            LauncherSettingsProvider(scope.androidApplication())
        }

    val audioFocusDef: Function2<Scope, ParametersHolder, AudioFocusController> = { scope, _ ->
        AudioFocusController(scope.androidApplication())
    }

    /**
     * DisplayMonitor needs HomeDisplayConfig and DisplayStateTracker from the container, so both
     * must be resolvable when the first DisplayMonitor is built. SpaceManagerState in turn depends
     * on this singleton.
     */
    val displayMonitorDef: Function2<Scope, ParametersHolder, DisplayMonitor> = { scope, _ ->
        DisplayMonitor(
            application = scope.androidApplication(),
            displayConfig = scope.get<HomeDisplayConfig>(),
            stateTracker = scope.get<DisplayStateTracker>()
        )
    }

    internal val locationProviderDef: Function2<Scope, ParametersHolder, AppsBlocker> =
        { scope, _ ->
            AppsBlocker(scope.get())
        }

    /**
     * Builds DndController as a singleton from the application, the context holder and the default
     * preloaded space use case. locationRepositoryDef hands this same instance to every
     * InterruptionFilterReceiver it creates.
     */
    val locationServiceDef: Function2<Scope, ParametersHolder, DndController> =
        { scope, _ ->
            DndController(
                application = scope.androidApplication(),
                appContextHolder = scope.get<ContextHolder>(),
                preloadedSpaceUseCase = scope.get<GetDefaultPreloadedSpace>(),
            )
        }

    /**
     * Bound as a factory, so each resolution gives a new receiver, but every receiver wraps the
     * one DndController singleton.
     */
    val locationRepositoryDef: Function2<Scope, ParametersHolder, InterruptionFilterReceiver> =
        { scope, _ ->
            InterruptionFilterReceiver(scope.get<DndController>())
        }

    val spaceServiceDef: Function2<Scope, ParametersHolder, SpaceService> = { scope, _ ->
        SpaceService(scope.androidApplication())
    }

    /**
     * Resolves its three collaborators first, then builds the repository. Because this is a
     * factory binding, each resolution makes a new SpaceRepository, while the CheckinEventHandler
     * it receives stays the shared singleton.
     */
    val spaceRepositoryDef: Function2<Scope, ParametersHolder, SpaceRepository> = { scope, _ ->
        val defaultSpace = scope.get<GetDefaultPreloadedSpace>()
        val gridMapper = scope.get<HomeScreenGridMapper>()
        val checkinEventHandler = scope.get<CheckinEventHandler>()
        SpaceRepository(
            defaultPreloadedSpace = defaultSpace,
            homeScreenGridMapper = gridMapper,
            checkinEventHandler = checkinEventHandler
        )
    }
}
