package presentation

import android.content.Context
import app.about.HelpIntents
import app.billing.BillingClient
import app.billing.BillingManager
import app.components.ComponentsControllerImpl
import app.dispatch.ClockWidgetController
import app.dispatch.SpaceInfoReader
import app.icons.IconStackLoader
import app.onboarding.ui.OnBoardPagesLoader
import app.model.ModelStore
import app.preview.PreviewState
import app.repository.GridRepository
import app.repository.PageRepository
import app.space.util.ContextHolder
import app.timer.DialogStateHolder
import com.motorola.om.domain.controller.ComponentsController
import com.motorola.om.presentation.router.TapNTest
import config.FeatureFlags
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import permissions.LauncherHelper
import app.about.ContextProvider
import app.about.AppInstallTracker

/**
 * Presentation-layer definitions (app/di/definitions/ServiceDefinitions.kt; its view models are in
 * ViewModelModules.extraModule). Its definitions of
 * ReceiverRegistry, ApplicationCache, ModelRegistry, ScreenEventSink, SpaceSettingsStore,
 * AppInstallTracker, LidStatusRepository and ContextProvider are not here: the tree has no such classes.
 */
object PresentationModules {
    val module: Module = module {
        single { SpaceInfoReader(get(), get(), get(), get(), get(), get(), get()) }
        single { ClockWidgetController(context = get(), screenTimeController = get()) }
        single { OnBoardPagesLoader(repository = get()) }
        single {
            // Touches the class's companion field before creating the controller
            ComponentsControllerImpl.ACTIVITY_COMPONENTS
            ComponentsControllerImpl(androidApplication())
        } bind ComponentsController::class
        single { ContextHolder(get<Context>()) }
        single { LauncherHelper() }
        // A factory: each view model gets its own state, with both widths -1 until one is written.
        factory {
            PreviewState().apply {
                imagePreviewWidth = -1
                containerPreviewWidth = -1
            }
        }
        single { HelpIntents(context = get()) }
        single { ContextProvider(get()) }
        single { AppInstallTracker(application = androidApplication()) }
        single { PageRepository(get()) }
        single { IconStackLoader(get()) }
        // Every new holder starts active.
        single {
            DialogStateHolder().apply {
                isActive = true
            }
        }
        single { BillingManager() }
        single { BillingClient() }
        single { TapNTest() }
        single { GridRepository(provider = get()) }
        factory { ModelStore() }
        single { FeatureFlags() }
    }
}
