/*
 * Holds Koin definition lambdas that build the app's repositories, view models and helpers. Each
 * lambda runs inside a Koin scope and resolves its constructor arguments with get(), so every type
 * it asks for must also be declared in the graph before the lambda first runs. The lambdas only
 * say how to build one instance; whether that instance is a single or a factory is not set here.
 * Several lambdas call androidApplication(), so they need the Android application to have been
 * handed to Koin at startup. The definitions feed one another: PageRepository, OnBoardPagesLoader,
 * PreviewState and IconStackLoader built here are requested again by other lambdas in this object.
 */
package app.di.definitions

import android.content.Context
import app.about.AppInstallTracker
import app.about.ContextProvider
import app.about.HelpIntents
import app.billing.BillingManager
import app.bitmap.BitmapLoader
import app.bitmap.BitmapResizer
import app.components.ApplicationCache
import app.components.ComponentsControllerImpl
import app.dispatch.ClockWidgetController
import app.dispatch.SpaceInfoReader
import app.home.HomeViewModel
import app.icons.IconStackLoader
import app.icons.SpaceSettingsStore
import app.launcher.FeatureService
import app.launcher.LauncherAppsRepository
import app.lid.LidStatusRepository
import app.lifecycle.CheckinViewModel
import app.model.ModelStore
import app.onboard.OnBoardViewModel
import app.onboarding.ui.LidStatusViewModel
import app.onboarding.ui.OnBoardPagesLoader
import permissions.LauncherHelper
import permissions.PermissionsViewModel
import app.preview.PreviewState
import app.preview.PreviewViewModel
import app.receiver.ReceiverRegistry
import viewmodel.SessionOnboardingViewModel
import app.repository.GridRepository
import app.repository.PageRepository
import app.repository.SpaceStateHolder
import lid.LidSensorSource
import app.space4.ScreenEventSink
import app.space.update.SpaceViewModel
import app.space.util.ContextHolder
import app.timer.DialogStateHolder
import app.timer2.TimerViewModel
import app.timer2.TimerDurationViewModel
import com.motorola.om.core.lid.LidManager
import com.motorola.om.domain.repository.SpacesAppStateRepository
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetDefaultPreloadedSpace
import com.motorola.om.domain.usecase.GetOnBoardIsAlreadySeen
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.SetSpaceStarted
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition
import spaces.home.SpaceLocalSource
import spaces.home.SpaceCacheSource
import spaces.home.SpaceRepositoryPort
import spaces.home.SpaceStateSource
import spaces.home.SpaceWriteSource
import spaces.home.HomeScreenGridMapper

/**
 * Exposes each definition as a val, so registering one means referencing the property; no lambda
 * runs until Koin resolves its type.
 */
object ServiceDefinitions {

    /**
     * The HomeScreenGridMapper is passed in as the repository's provider argument.
     */
    val gatewayDefinition: Definition<GridRepository> = {
        GridRepository(provider = get<HomeScreenGridMapper>())
    }

    /**
     * The PageRepository made here is what ScreenEventSink receives as gridRepository, and what
     * the wallpaper and launcher space view models take.
     */
    val coordinatorDefinition: Definition<PageRepository> = {
        PageRepository(get<SpaceRepositoryPort>())
    }

    /**
     * Mixes typed and untyped lookups: lidManager takes its type from the parameter, and the
     * OnBoardPagesLoader is the one built by preloadDefinition.
     */
    val lidViewModelDefinition: Definition<LidStatusViewModel> = { LidStatusViewModel(stateSource = get<SpaceStateSource>(), onBoardPagesLoader = get<OnBoardPagesLoader>(), lidManager = get()) }
    /**
     * All three arguments are untyped, so changing a constructor parameter's type changes what
     * Koin looks up here.
     */
    val permissionsViewModelDefinition: Definition<PermissionsViewModel> = { PermissionsViewModel(allPermissionsAllowed = get(), permissionChecker = get(), launcherHelper = get()) }
    /**
     * Each untyped get() takes its type from the parameter it fills.
     */
    val spaceStatusDefinition: Definition<SpaceInfoReader> = { SpaceInfoReader(currentSpaceUseCase = get(), spaceUseCase = get(), widgetState = get(), widgetConfig = get(), startedSettings = get(), stoppedSettings = get(), weatherHolder = get()) }
    /**
     * Takes its Context from a Context binding in the graph rather than from androidApplication().
     */
    val screenTimeDefinition: Definition<ClockWidgetController> = { ClockWidgetController( context = get<Context>(), screenTimeController = get<ScreenTimeController>()) }
    val checkinViewModelDefinition: Definition<CheckinViewModel> = { CheckinViewModel(getCurrentSpace = get<GetCurrentSpace>(), getSpace = get<GetSpace>(), eventHandler = get<CheckinEventHandler>()) }
    /**
     * This view model and TimerDurationViewModel below both depend only on TimerWrapperFactory;
     * this one passes it by name, the other by position.
     */
    val timerViewModelDefinition: Definition<TimerViewModel> = { TimerViewModel(timerWrapperFactory = get<TimerWrapperFactory>()) }
    val timerStateViewModelDefinition: Definition<TimerDurationViewModel> = { TimerDurationViewModel(get<TimerWrapperFactory>()) }
    val preloadDefinition: Definition<OnBoardPagesLoader> = { OnBoardPagesLoader(repository = get<SpaceLocalSource>()) }
    /**
     * Needs ten dependencies. If any of them is not declared, Koin's get throws and no
     * HomeViewModel is built. The cache source fills querySource and the local source fills
     * startSource.
     */
    val spacesViewModelDefinition: Definition<HomeViewModel> = { HomeViewModel(querySource = get<SpaceCacheSource>(), startSource = get<SpaceLocalSource>(), helpIntents = get<HelpIntents>(), contextProvider = get<ContextProvider>(), appInstallTracker = get<AppInstallTracker>(), spacesAppStateRepository = get<SpacesAppStateRepository>(), billingManager = get<BillingManager>(), lidManager = get<LidManager>(), eventHandler = get<CheckinEventHandler>(), spaceStateHolder = get<SpaceStateHolder>()) }
    /**
     * Has no dependencies. The launcher SpaceViewModel later takes this store as its
     * settingsStore.
     */
    val sessionFactoryDefinition: Definition<ModelStore> = { ModelStore() }
    val receiverFactoryDefinition: Definition<ReceiverRegistry> = {
        // Requires the Android application to be available, although the registry does not take it
        androidApplication()
        ReceiverRegistry()
    }
    val applicationSingleDefinition: Definition<ComponentsControllerImpl> = {
        // Touches the class's companion field before creating the controller
        ComponentsControllerImpl.ACTIVITY_COMPONENTS
        ComponentsControllerImpl(androidApplication())
    }
    /**
     * Hands the Android application straight to the cache. This fails if no application was given
     * to Koin.
     */
    val applicationRepositoryDefinition: Definition<ApplicationCache> = {
        ApplicationCache(androidApplication())
    }
    val contextFactoryDefinition: Definition<ContextHolder> = { ContextHolder(get<Context>()) }
    val rawFactoryDefinition: Definition<LauncherHelper> = { LauncherHelper() }
    /**
     * The arguments are positional, so their order must match the constructor: loader, state,
     * feature service, then resizer. The state comes from stateFactoryDefinition.
     */
    val appStateViewModelDefinition: Definition<PreviewViewModel> = { PreviewViewModel(get<BitmapLoader>(), get<PreviewState>(), get<FeatureService>(), get<BitmapResizer>()) }
    /**
     * Each new PreviewState has both preview widths set to -1 before it is returned.
     */
    val stateFactoryDefinition: Definition<PreviewState> = { PreviewState().apply {
        imagePreviewWidth = -1;
        containerPreviewWidth = -1
    } }
    /**
     * Five positional arguments. Their order must follow the OnBoardViewModel constructor exactly.
     */
    val onboardingViewModelDefinition: Definition<OnBoardViewModel> = { OnBoardViewModel(get<CheckinEventHandler>(), get<GetOnBoardIsAlreadySeen>(), get<GetCurrentSpace>(), get<GetDefaultPreloadedSpace>(), get<LidManager>())
    }
    val viewModelDefinition: Definition<SessionOnboardingViewModel> = { SessionOnboardingViewModel() }
    val billingDefinition: Definition<HelpIntents> = { HelpIntents(context = get<Context>()) }
    /**
     * Its gridRepository parameter is filled with the PageRepository from coordinatorDefinition,
     * not with GridRepository. Its iconStackLoader comes from modelFactoryDefinition.
     */
    val spaceSettingsViewModelDefinition: Definition<ScreenEventSink> = { ScreenEventSink(getSpace = get<GetSpace>(), setSpaceStarted = get<SetSpaceStarted>(), writeSource = get<SpaceWriteSource>(), updateSpace = get<UpdateSpace>(), eventHandler = get<CheckinEventHandler>(), iconStackLoader = get<IconStackLoader>(), spacesAppStateRepository = get<SpacesAppStateRepository>(), gridRepository = get<PageRepository>(), biometricAuth = get<BiometricAuthentication>()) }
    val modelDefinition: Definition<SpaceSettingsStore> = {
        // The apps repository is resolved although the store does not take it
        get<LauncherAppsRepository>()
        SpaceSettingsStore()
    }
    /**
     * The loader built here is the one ScreenEventSink receives as iconStackLoader.
     */
    val modelFactoryDefinition: Definition<IconStackLoader> = { IconStackLoader(get<LauncherAppsRepository>()) }
    /**
     * Every new holder starts with isActive set to true.
     */
    val preferenceSingleDefinition: Definition<DialogStateHolder> = { DialogStateHolder().apply {
        isActive = true
    }
    }
    /**
     * Passes the Android application by name as the tracker's application.
     */
    val toastDefinition: Definition<AppInstallTracker> = { AppInstallTracker(application = androidApplication()) }
    /**
     * The lidManager type is inferred from the parameter, and the sensor source is requested
     * explicitly.
     */
    val lidStatusViewModelDefinition: Definition<LidStatusRepository> = { LidStatusRepository(lidManager = get(), sensorSource = get<LidSensorSource>()) }
    /**
     * This is the SpaceViewModel from app.space.update, built from GetSpace and UpdateSpace in
     * that order.
     */
    val spaceUpdateViewModelDefinition: Definition<SpaceViewModel> = { SpaceViewModel(get<GetSpace>(), get<UpdateSpace>()) }
    /**
     * HomeViewModel receives this provider as its contextProvider.
     */
    val contextDefinition: Definition<ContextProvider> = { ContextProvider(get<Context>()) }
}
