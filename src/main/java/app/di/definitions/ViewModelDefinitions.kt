/*
 * Holds Koin definition lambdas for the screen view models. Each lambda builds one instance by
 * resolving its constructor arguments with get(). Most arguments are passed by position, so each
 * lambda's argument order must follow its constructor. Several inputs, such as PageRepository,
 * GridRepository and ModelStore, are built by lambdas in ServiceDefinitions.
 */
package app.di.definitions

import app.bitmap.BitmapHelper
import app.bitmap.BitmapLoader
import app.detail.DetailViewModel
import app.launcher.FeatureService
import app.launcher.LauncherAppsRepository
import app.list.AppsViewModel
import app.model.ModelStore
import app.repository.GridRepository
import app.repository.PageRepository
import app.space3.EditSpaceViewModel
import app.tile.SpacesViewModel
import app.wallpaper.WallpaperViewModel
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.GetSpaces
import com.motorola.om.domain.usecase.SetSpaceStarted
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import launcher.spaces.SpaceViewModel
import org.koin.core.definition.Definition
import spaces.home.HomeScreenGridMapper
import spaces.home.SpaceListSource
import spaces.home.SpaceReadSource
import spaces.home.SpaceRepositoryPort

/**
 * Each val holds a lambda that runs only when Koin resolves its type.
 */
object ViewModelDefinitions {

    /**
     * Seven positional arguments in this order: two use cases, the mapper, the apps repository,
     * the repository port, then the two bitmap helpers. Reordering the constructor means
     * reordering these.
     */
    val spaceDetailDefinition: Definition<EditSpaceViewModel> = {
        EditSpaceViewModel(
            get<GetSpace>(),
            get<UpdateSpace>(),
            get<HomeScreenGridMapper>(),
            get<LauncherAppsRepository>(),
            get<SpaceRepositoryPort>(),
            get<BitmapLoader>(),
            get<BitmapHelper>()
        )
    }

    /**
     * Named arguments, so the apps repository and the space list source cannot be swapped by
     * position.
     */
    val pairingDefinition: Definition<AppsViewModel> = { AppsViewModel(repository = get<LauncherAppsRepository>(), spaceStore = get<SpaceListSource>()) }

    /**
     * The detail view model depends only on the grid mapper.
     */
    val lidDefinition: Definition<DetailViewModel> = { DetailViewModel(get<HomeScreenGridMapper>()) }

    /**
     * The repository is filled from PageRepository and the settings from FeatureService.
     */
    val statusDefinition: Definition<WallpaperViewModel> = {
        WallpaperViewModel(
            get<PageRepository>(),
            get<FeatureService>()
        )
    }

    /**
     * Four use cases are passed by position. GetSpaces must stay first and GetCurrentSpace last to
     * match the constructor.
     */
    val spacesListDefinition: Definition<SpacesViewModel> = {
        SpacesViewModel(
            get<GetSpaces>(),
            get<GetSpace>(),
            get<SetSpaceStarted>(),
            get<GetCurrentSpace>()
        )
    }

    /**
     * This is launcher.spaces.SpaceViewModel, a different class from the SpaceViewModel in
     * ServiceDefinitions. Its launcherSettings parameter takes SpaceReadSource, not the GetSpace use case.
     */
    val startupDefinition: Definition<SpaceViewModel> = {
        SpaceViewModel(
            launcherSettings = get<SpaceReadSource>(),
            settingsStore = get<ModelStore>(),
            spaceRepository = get<FeatureService>(),
            gridRepository = get<GridRepository>(),
            wallpaperRepository = get<PageRepository>(),
            timerFactory = get<TimerWrapperFactory>()
        )
    }
}
