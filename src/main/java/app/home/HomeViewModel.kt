package app.home

import android.content.Intent
import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.about.AppInstallTracker
import app.about.ContextProvider
import app.about.HelpIntents
import app.billing.BillingManager
import app.home.menu.HomeMenu
import app.repository.SpaceStateHolder
import app.space.LidStateListener
import com.motorola.om.core.lid.LidManager
import com.motorola.om.domain.repository.SpacesAppStateRepository
import com.motorola.om.domain.state.SpacesSupportState
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import spaces.home.SpaceCacheSource
import spaces.home.SpaceLocalSource

/**
 * State of the spaces dashboard (HomeContainerActivity): which pages it shows, which spaces mode
 * the device supports, the drawer state and the lid state.
 */
class HomeViewModel(
    val querySource: SpaceCacheSource,
    val startSource: SpaceLocalSource,
    val helpIntents: HelpIntents,
    val contextProvider: ContextProvider,
    val appInstallTracker: AppInstallTracker,
    val spacesAppStateRepository: SpacesAppStateRepository,
    val billingManager: BillingManager,
    val lidManager: LidManager,
    val eventHandler: CheckinEventHandler,
    val spaceStateHolder: SpaceStateHolder,
) : ViewModel() {

    // Filled by SpacesStateLoader.
    val spacesSupportState = MutableLiveData<SpacesSupportState?>()
    val supportedMenus = MutableLiveData<List<HomeMenu>>()
    val drawerMenuEnabled = MutableLiveData<Boolean>()
    val spaceLaunched = MutableLiveData<Boolean?>()
    val lockedMode = MutableLiveData<Boolean?>()

    // Set by LidStateListener kind 3.
    @JvmField
    val lidState = MutableLiveData<Int?>()

    // The current space as it changes (see init): a positive id, a space that starts, finishes the
    // activity.
    val events = MutableSharedFlow<Long>()

    // Position the pager moves to, with the options menu rebuilt on each emission.
    val homeState = MutableSharedFlow<HomeState>()

    val occupyState = MutableLiveData<Boolean?>()
    val pageState = MutableLiveData<Result<Int>>()
    val errorState = MutableLiveData<Throwable>()
    val spacesState: LiveData<Boolean?> get() = lockedMode
    val isLoggedIn: LiveData<Boolean?> get() = lockedMode
    val supportState: LiveData<SpacesSupportState?> get() = spacesSupportState

    // When set, the next page list switches to the second page once.
    var pendingPageSwitch = false

    val propertyHolder = SystemPropertyHolder()

    private val lidListener = LidStateListener(this, 3)

    // The sidebar's "spaces" entry.
    val spacesRepository: AppInstallTracker get() = appInstallTracker

    init {
        lidManager.registerListener(lidListener)
        // Each later change of the current space (current_space) goes to events: the id of a space
        // that starts, or -1 when it stops. The value the flow starts with is the one already set.
        viewModelScope.launch { spaceStateHolder.flow.currentSpaceFlow.drop(1).collect(events) }
    }

    /**
     * Reloads the supported mode and the page list.
     */
    suspend fun refresh() {
        SpacesStateLoader(this).load()
    }

    /**
     * Flips the repository's enabled state, which the force-logout item offers.
     */
    fun toggleForceLogout() {
        viewModelScope.launch { SpacesRepositoryRefresher(this@HomeViewModel).refresh() }
    }

    /**
     * The "public" entry of the sidebar and the options menu. No target is known in the tree, so it
     * is null and the entry stays hidden.
     */
    fun spacesIntent(): Intent? = null

    /**
     * A drawer item opens the pager page at the item's order, which also closes the drawer.
     */
    fun onNavigationSelected(item: MenuItem): Boolean {
        pageState.value = Result.success(item.order)
        return true
    }

    /**
     * Sent through onNewIntent with the force_logout extra: the application is disabled.
     */
    fun forceLogout() {
        viewModelScope.launch { spacesAppStateRepository.setApplicationEnabled(false) }
    }

    override fun onCleared() {
        lidManager.unregisterListener(lidListener)
        super.onCleared()
    }
}

/**
 * One home screen position, the index of the pager section to show.
 */
data class HomeState(val sectionPos: Int)
