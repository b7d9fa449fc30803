package viewmodel

import app.detail.DetailViewModel
import app.home.HomeViewModel
import app.lifecycle.CheckinViewModel
import app.list.AppsViewModel
import app.onboard.OnBoardViewModel
import app.onboarding.ui.LidStatusViewModel
import app.preview.PreviewViewModel
import app.space.update.SpaceViewModel as UpdateSpaceViewModel
import app.space3.EditSpaceViewModel
import app.tile.SpacesViewModel
import app.timer2.TimerViewModel
import app.timer2.TimerViewModel2
import app.wallpaper.WallpaperViewModel
import launcher.spaces.SpaceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import permissions.PermissionsViewModel
import app.space4.ScreenEventSink

/**
 * View models of the screens: [module] from app/di/definitions/ViewModelDefinitions.kt, [extraModule]
 * from the view-model definitions of app/di/definitions/ServiceDefinitions.kt. Each get() takes its type
 * from the constructor parameter it fills.
 */
object ViewModelModules {
    val module: Module = module {
        viewModel { EditSpaceViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { AppsViewModel(repository = get(), spaceStore = get()) }
        viewModel { DetailViewModel(get()) }
        viewModel { WallpaperViewModel(get(), get()) }
        viewModel { SpacesViewModel(get(), get(), get(), get()) }
        viewModel {
            SpaceViewModel(
                launcherSettings = get(),
                settingsStore = get(),
                spaceRepository = get(),
                gridRepository = get(),
                wallpaperRepository = get(),
                timerFactory = get()
            )
        }
    }

    val extraModule: Module = module {
        viewModel { LidStatusViewModel(stateSource = get(), onBoardPagesLoader = get(), lidManager = get()) }
        viewModel { PermissionsViewModel(allPermissionsAllowed = get(), permissionChecker = get(), launcherHelper = get()) }
        viewModel { CheckinViewModel(getCurrentSpace = get(), getSpace = get(), eventHandler = get()) }
        viewModel { TimerViewModel(timerWrapperFactory = get()) }
        viewModel { TimerViewModel2(get()) }
        viewModel { SessionOnboardingViewModel() }
        viewModel {
            HomeViewModel(
                querySource = get(),
                startSource = get(),
                helpIntents = get(),
                contextProvider = get(),
                appInstallTracker = get(),
                spacesAppStateRepository = get(),
                billingManager = get(),
                lidManager = get(),
                eventHandler = get()
            )
        }
        viewModel { PreviewViewModel(get(), get(), get(), get()) }
        viewModel { ScreenEventSink(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { OnBoardViewModel(get(), get(), get(), get(), get()) }
        viewModel { UpdateSpaceViewModel(get(), get()) }
    }
}
