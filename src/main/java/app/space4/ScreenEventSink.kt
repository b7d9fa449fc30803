package app.space4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.icons.IconStackLoader
import app.repository.PageRepository
import com.motorola.om.domain.repository.SpacesAppStateRepository
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.SetSpaceStarted
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import homestate.LoadDefaultSpace
import homestate.LoadSpace
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import spaces.home.SpaceWriteSource

/**
 * View model of the spaces page (HomeSpacesFragment): publishes the page's states on uiState and
 * runs the page's events (onEvent).
 */
class ScreenEventSink(
    val getSpace: GetSpace,
    val setSpaceStarted: SetSpaceStarted,
    val writeSource: SpaceWriteSource,
    val updateSpace: UpdateSpace,
    val eventHandler: CheckinEventHandler,
    val iconStackLoader: IconStackLoader,
    val spacesAppStateRepository: SpacesAppStateRepository,
    val gridRepository: PageRepository,
    val biometricAuth: BiometricAuthentication,
) : ViewModel() {

    // The last state is replayed to a page that starts collecting later.
    val uiState = MutableSharedFlow<HomeScreenState>(replay = 1)

    // The space waiting for the permissions screen; -1 when there is none.
    var lastSpaceId: Long = -1L

    init {
        // Each change of the application's enabled state becomes an ApplicationMode state.
        viewModelScope.launch { CollectSpacesAction(this@ScreenEventSink).execute(this) }
    }

    fun setState(state: HomeScreenState) {
        viewModelScope.launch { uiState.emit(state) }
    }

    fun onEvent(event: SpacesEvent) {
        when (event) {
            is StartSpace -> viewModelScope.launch { autoStartSpace(event.spaceId, this@ScreenEventSink) }
            is RequestSpacePermissions -> viewModelScope.launch { selectSpace(this@ScreenEventSink, event.spaceId) }
            is UpdateSpaceApps -> viewModelScope.launch {
                UpdateSpaceAppsAction(event.appsList, this@ScreenEventSink, event.spaceId).execute(this)
            }
            is LoadSpace -> viewModelScope.launch { SpacePreviewLoader(this@ScreenEventSink, event.spaceId).execute(this) }
            is LoadDefaultSpace -> viewModelScope.launch {
                // Without a preloaded space nothing is shown.
                val space = getSpace.repository.getDefaultPreloadedSpace() ?: return@launch
                SpacePreviewLoader(this@ScreenEventSink, space.id).execute(this)
            }
        }
    }
}
