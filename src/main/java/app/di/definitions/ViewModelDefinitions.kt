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
import spaces.home.SpacePairingSource
import spaces.home.SpaceReadSource
import spaces.home.SpaceRepositoryPort

/**
 * Each definition builds its view model from bindings resolved at creation time, so every type
 * named here must be registered in the same Koin graph.
 */
object ViewModelDefinitions {

    /**
     * Seven positional arguments must stay in the EditSpaceViewModel constructor order.
     */
    val spaceDetailDefinition: Definition<EditSpaceViewModel> = {
        EditSpaceViewModel(
            get<GetSpace>(),
            get<UpdateSpace>(),
            get<SpacePairingSource>(),
            get<LauncherAppsRepository>(),
            get<SpaceRepositoryPort>(),
            get<BitmapLoader>(),
            get<BitmapHelper>()
        )
    }

    val pairingDefinition: Definition<AppsViewModel> = { AppsViewModel(appsSource = get<LauncherAppsRepository>(), spaceListSource = get<SpaceListSource>()) }

    val lidDefinition: Definition<DetailViewModel> = { DetailViewModel(get<HomeScreenGridMapper>()) }

    /**
     * coordinator is filled from PageRepository and displayRepository from FeatureService.
     */
    val statusDefinition: Definition<WallpaperViewModel> = {
        WallpaperViewModel(
            coordinator = get<PageRepository>(),
            displayRepository = get<FeatureService>()
        )
    }

    val spacesListDefinition: Definition<SpacesViewModel> = {
        SpacesViewModel(
            getSpaces = get<GetSpaces>(),
            getSpace = get<GetSpace>(),
            setSpaceStarted = get<SetSpaceStarted>(),
            getCurrentSpace = get<GetCurrentSpace>()
        )
    }

    /**
     * This is launcher.spaces.SpaceViewModel, a different class from the SpaceViewModel in
     * ServiceDefinitions. Its getSpace parameter takes SpaceReadSource, not the GetSpace use case.
     */
    val startupDefinition: Definition<SpaceViewModel> = {
        SpaceViewModel(
            getSpace = get<SpaceReadSource>(),
            spaceStore = get<ModelStore>(),
            featureService = get<FeatureService>(),
            gridRepository = get<GridRepository>(),
            pageRepository = get<PageRepository>(),
            timerWrapperFactory = get<TimerWrapperFactory>()
        )
    }
}
