/*
 * Holds the space being built in the creation wizard and turns wizard actions into edits of that
 * draft and into states on the events flow. handleAction is the single entry point. Simple edits
 * replace currentSpace with a copy, while list building and saving run in viewModelScope. States
 * reach observers through events, either set directly or posted on the main dispatcher by
 * emitState. The wizard has three pages tracked by pageIndex, and saving goes through
 * saveSpaceFlow, which imports the wallpaper, inserts the space and then emits OpenNextScreen.
 */
package launcher.spaces

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import spaceitems.HomeScreenGridItem
import app.model.ModelStore
import spacemodel.SpaceModel
import app.repository.GridRepository
import app.repository.PageRepository
import spaces.home.SpaceReadSource
import wallpaper.Predefined
import app.launcher.FeatureService
import com.motorola.om.domain.model.Wallpaper
import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem
import createspace.GoToPage

class SpaceViewModel(
    val launcherSettings: SpaceReadSource,
    private val settingsStore: ModelStore,
    val spaceRepository: FeatureService,
    private val gridRepository: GridRepository,
    private val wallpaperRepository: PageRepository,
    private val timerFactory: TimerWrapperFactory,
) : ViewModel(), KoinComponent {
    /**
     * Draft read by the save path; each edit replaces it with a copy rather than changing it in
     * place.
     */
    var currentSpace = SpaceModel(
        name = "",
        timer = 90,
        apps = emptyList(),
        requirePassword = true,
        grid = "3_by_2",
        wallpaper = Predefined("com.motorola.om/spaces_default_wallpaper"),
        widget = "com.motorola.om/com.motorola.om.presentation.widget.SpaceClockWidget",
        showTimerBubble = true,
        messagesConfig = 7,
        callsConfig = 7,
        repeatCallerAllowed = 1,
        showBadgeAllowed = 0,
        alarmsConfig = 0,
        calendarsConfig = 0,
        appsAllowedToPostNotification = 0,
    )

    /**
     * Starts at Idle. Because it is a StateFlow, it drops a state equal to the current one, so an
     * identical state set twice reaches collectors once.
     */
    val events: MutableStateFlow<CreateSpaceState> = MutableStateFlow(Idle)
    /**
     * Current wizard page, kept within 0..2 by the paging branches.
     */
    private var pageIndex = 0
    /**
     * Set on the first CreateSpace so that repeated requests don't launch a second save.
     */
    private var creatingSpace = false

    /**
     * Resolves KoinComponent lookups against the globally started Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    fun handleAction(action: SpaceWizardAction) {
        when (action) {
            is PageSelected -> {
                // Out-of-range indices are ignored, so pageIndex stays within the three pages.
                if (action.index in 0..2) {
                    pageIndex = action.index
                }
            }

            is CreateSpaceAction.NextPage -> {
                // Checks run in order. A blank name blocks paging, an empty app list shows the
                // missing-apps toast, and otherwise the page advances up to 2.
                if (currentSpace.name.isBlank()) {
                    events.value = NameMissing // next page validation
                } else if (currentSpace.apps.isEmpty()) {
                    events.value = ShowSuccessToast
                } else if (pageIndex in 0..1) {
                    // Only from page 0 or 1: 0 becomes 1 and 1 becomes 2. On page 2 nothing is
                    // emitted.
                    pageIndex++
                    events.value = GoToPage(pageIndex)
                }
            }

            is CreateSpaceAction.PreviousPage -> {
                // Page 0 has no previous page. From 2 it goes to 1, and from 1 to 0.
                if (pageIndex in 1..2) {
                    pageIndex--
                    events.value = GoToPage(pageIndex)
                }
            }

            is CreateSpaceAction.CreateSpace -> {
                if (creatingSpace) {
                    if (Logger.isDebugEnabled) {
                        Log.d(Logger.tag, "Space Creation is block")
                    }
                    return
                }
                creatingSpace = true
                viewModelScope.launch { saveSpaceFlow() }
            }

            is UpdateAllowedApps -> {
                currentSpace = currentSpace.copy(apps = action.apps)
                // Clearing every app shows the missing-apps toast, the same as NextPage with no apps.
                if (action.apps.isEmpty()) {
                    events.value = ShowSuccessToast
                }
            }

            is UpdateSpaceName -> {
                currentSpace = currentSpace.copy(name = action.name)
                if (action.name.isBlank()) {
                    events.value = NameMissing
                } else {
                    events.value = NameValid
                }
            }

            is SetRequirePassword -> {
                currentSpace = currentSpace.copy(requirePassword = action.value)
            }

            is UpdateWallpaper -> {
                viewModelScope.launch { applyWallpaperItem(action.item) }
            }

            is CreateSpaceAction.Save -> {
                // Runs the same saveSpaceFlow as CreateSpace, but without the creatingSpace check.
                viewModelScope.launch { createSpace() }
            }

            is NewHomeScreenGrid -> {
                viewModelScope.launch { addGridItem(action.item) }
            }

            is WallpaperPicked -> {
                viewModelScope.launch { addWallpaperItem(action.item) }
            }
            is CreateSpaceAction.RequestScreenTime -> {
                // timer is passed as minutes, so the default 90 yields fromMinutes(90), and the
                // result is posted as ScreenTimeUpdated.
                val time = timerFactory.fromMinutes(currentSpace.timer)
                emitState(ScreenTimeUpdated(time))
            }
            is CreateSpaceAction.FinishCreation -> emitState(NavigateToSpace)
            is CreateSpaceAction.Cancel -> events.value = NavigateToHome

            is SetShowTimerBubble -> {
                currentSpace = currentSpace.copy(showTimerBubble = action.value)
            }

            is CreateSpaceAction.Init -> {
                // Builds the initial grid and wallpaper lists from the current draft.
                updateGridItems()
                updateWallpaperItems()
            }

        }
    }

    fun updateGridItems() {
        val space = currentSpace
        // Each grid becomes an item, selected when its value equals the draft's grid, such as the
        // default "3_by_2".
        val grids = gridRepository.provider.toDomainGrids()
        val items = grids.map { grid ->
            HomeScreenGridItem(
                title = grid.nameResId,
                iconId = grid.iconResId,
                value = grid.value,
                selected = grid.value == space.grid,
            )
        }
        // Select the first grid when none matches the current space
        if (items.isNotEmpty() && items.none { it.selected }) {
            items.first().selected = true
        }
        // toList gives the state its own list instance, but the items themselves are shared.
        emitState(NewGridItems(items.toList()))
    }

    fun updateWallpaperItems() {
        val space = currentSpace
        val items = wallpaperRepository.getWallpapers(space.wallpaper)
        // When no item is selected, the first one is applied. That sets the draft's wallpaper from
        // it and emits the rebuilt list. Otherwise the list is emitted as it is.
        if (items.isNotEmpty() && items.none { it.isSelected }) { // none selected
            val item = items.first()
            viewModelScope.launch { applyWallpaperItem(item) }
        } else {
            emitState(NewWallpaperItems(items))
        }
    }

    /**
     * Takes the chosen grid into the space and lists the grids again with it selected.
     */
    fun addGridItem(item: HomeScreenGridItem) {
        currentSpace = currentSpace.copy(grid = item.value)
        updateGridItems()
    }

    /**
     * Takes the item's wallpaper into the space (the placeholder has none) and lists the
     * wallpapers again.
     */
    fun applyWallpaperItem(item: WallpaperItem) {
        item.wallpaper?.let { currentSpace = currentSpace.copy(wallpaper = it) }
        // The list is rebuilt for the resulting wallpaper, so it is emitted even when the item had
        // none.
        emitState(NewWallpaperItems(wallpaperRepository.getWallpapers(currentSpace.wallpaper)))
    }

    /**
     * Takes a picked wallpaper (e.g. a MyPhotos image) into the space and lists the wallpapers
     * again.
     */
    fun addWallpaperItem(item: Wallpaper) {
        currentSpace = currentSpace.copy(wallpaper = item)
        emitState(NewWallpaperItems(wallpaperRepository.getWallpapers(item)))
    }

    /**
     * Suspends until the wallpaper import, the insert and the OpenNextScreen post have run.
     */
    suspend fun createSpace() {
        saveSpaceFlow()
    }

    fun emitState(state: CreateSpaceState) {
        // Posted on the main dispatcher in a new coroutine, so the value is set later, not by the
        // time emitState returns.
        viewModelScope.launch(Dispatchers.Main) { events.value = state }
    }
}
