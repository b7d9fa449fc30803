/*
 * Drives an app-selection list by turning AllowedAppsEvent values into AllowedAppsState values,
 * which it publishes through uiState. It keeps one shared items list: an optional AllAppsOption
 * row followed by one AppItem for each distinct app from the repository. A load posts ACTION_E,
 * rebuilds items through initializeAppsList, then posts ListOptions and ACTION_A. Selection, save
 * and search events are handed to separate launched jobs. Every state goes out through postUpdate.
 * Once SendChangeAppsList sets reloadPending, each later selection also launches
 * CollectSelectedJob.
 */
package app.list

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.launcher.LauncherAppsRepository
import app.model.AllAppsOption
import app.model.AppItem
import app.model.AppOptionSpace
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import spaces.home.SpaceListSource

class AppsViewModel(
    val repository: LauncherAppsRepository,
    val spaceStore: SpaceListSource,
) : ViewModel() {
    /**
     * This list is mutated in place and never replaced, so any ListOptions that was already posted
     * still sees later rebuilds and check changes.
     */
    @JvmField
    val items = ArrayList<AppOptionSpace>()

    // Number of apps that can be selected
    private val spaceCount: Int get() = filterApps(items).size

    /**
     * Starts at ACTION_D. uiState exposes this same flow as read-only.
     */
    @JvmField
    val stateFlow = MutableStateFlow<AllowedAppsState>(ListUpdateAction.ACTION_D)
    val uiState: StateFlow<AllowedAppsState> = stateFlow

    /**
     * Resolved only once, so normalizeQuery keeps using the first default locale even if the
     * default changes later.
     */
    private val locale by lazy(DefaultLocaleProvider)

    /**
     * Only SendChangeAppsList sets this flag, and nothing in this class clears it.
     */
    private var reloadPending: Boolean = false

    companion object {
        @JvmStatic
        fun filterApps(list: List<AppOptionSpace>): ArrayList<AppItem> = list.filterIsInstanceTo(ArrayList<AppItem>())

        @JvmStatic
        fun filterSelectedApps(list: List<AppOptionSpace>): ArrayList<AppItem> {
            val list = filterApps(list).filterTo(ArrayList()) { it.checked }
            return list
        }

        @JvmStatic
        fun updateAllOptionChecked(viewModel: AppsViewModel) {
            val items = viewModel.items
            val isAllChecked = filterSelectedApps(items).size == viewModel.spaceCount
            items.find { it is AllAppsOption }?.let { option -> option.checked = isAllChecked }
        }
    }

    fun handleEvent(event: AllowedAppsEvent) {
        when (event) {
            ListCommand.SELECT_SECOND -> {
                loadAppsList()
            }
            is LoadAppsForSpaceOptions -> {
                val spaceId = event.spaceId
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "loadAppsList - for spaceId = $spaceId")
                }
                // A negative id means there is no space to restore checks from, so this falls back
                // to the plain list without the all-apps row.
                if (spaceId < 0L) {
                    loadAppsList()
                } else {
                    viewModelScope.launch {
                        postUpdate(ListUpdateAction.ACTION_E)
                        // Awaiting right after async makes these steps run one after another, so
                        // items is rebuilt before the checks are applied.
                        async { initializeAppsList(includeAllOption = true) }.await()
                        // A mutable copy is taken so that matched names can be removed. For
                        // example, with allowed [a, b] and items a and c, a is checked, c is
                        // cleared, and b is left over unused.
                        val allowedApps = async { spaceStore.getAllowedApps(spaceId).toMutableList() }.await()
                        // Check the apps already allowed in this space
                        for (app in filterApps(items)) {
                            app.checked = allowedApps.contains(app.packageName)
                            if (app.checked) {
                                allowedApps.remove(app.packageName)
                            }
                        }
                        updateAllOptionChecked(this@AppsViewModel)
                        postUpdate(ListOptions(items))
                        postUpdate(ListUpdateAction.ACTION_A)
                        // Runs after ACTION_A (loaded), so validity reflects the restored checks.
                        updateSelectionValidity()
                    }
                }

            }
            is SendChangeAppsList -> {
                // This only sets the flag; no state is posted here.
                reloadPending = true
            }
            is NewSelection -> {
                val option = event.option
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "Selection change $option")
                }
                // StateFlow drops a value equal to the current one, so ACTION_D (idle) first lets a repeated
                // result still be emitted.
                postUpdate(ListUpdateAction.ACTION_D)
                when (option) {
                    is AppItem -> {
                        // The job is launched and not awaited.
                        viewModelScope.launch(block = LoadSpaceListJob(this@AppsViewModel, option, null) as suspend CoroutineScope.() -> Unit)
                    }
                    is AllAppsOption -> {
                        viewModelScope.launch(block = ApplyOptionsJob(this@AppsViewModel, option, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                if (reloadPending) {
                    postUpdate(ListUpdateAction.ACTION_D)
                    viewModelScope.launch(block = CollectSelectedJob(this@AppsViewModel, null) as suspend CoroutineScope.() -> Unit)
                }
                updateSelectionValidity()
            }
            ListCommand.SELECT_FIRST -> {
                viewModelScope.launch(block = CollectSelectedJob(this@AppsViewModel, null) as suspend CoroutineScope.() -> Unit)
            }
            ListCommand.SELECT_THIRD -> {
                updateSelectionValidity()
            }
            is SearchApp -> {
                viewModelScope.launch(block = FilterAppsJob(event.text, this@AppsViewModel, null) as suspend CoroutineScope.() -> Unit)
            }
            ListCommand.SELECT_FOURTH -> {
                postUpdate(ListUpdateAction.ACTION_D)
            }
        }
    }

    private fun loadAppsList() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "loadAppsList")
        }
        viewModelScope.launch {
            postUpdate(ListUpdateAction.ACTION_E)
            val appItems =  async {
                initializeAppsList(includeAllOption = false)
            }
            appItems.await()
            postUpdate(ListOptions(items))
            postUpdate(ListUpdateAction.ACTION_A)
        }
    }

    /**
     * Builds the list on Dispatchers.Default, then clears and refills the shared items list in place
     * on the caller's dispatcher.
     */
    private suspend fun initializeAppsList(includeAllOption: Boolean): List<AppOptionSpace> {
        // The list is built on Dispatchers.Default. The ids follow list position: with the
        // all-apps row present it gets 0 and the first app gets 1.
        val newItems = withContext(Dispatchers.Default) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "initializeAppsList")
            }
            val list = ArrayList<AppOptionSpace>()
            if (includeAllOption) {
                list.add(AllAppsOption())
            }
            // repository.initialize() is called before getDistinctApps() on every rebuild.
            repository.initialize()
            list.addAll(repository.getDistinctApps().map { AppItem(it.packageName, it.label) })
            list.forEachIndexed { index, selectionOption ->
                selectionOption.id = index
            }
            list
        }
        // Clearing and refilling, instead of assigning a new list, keeps the one instance that the
        // items field and past ListOptions states share.
        items.clear()
        items.addAll(newItems)
        return items
    }


    /**
     * Only the space character is removed, not tabs. For example, "My App" becomes "myapp".
     */
    fun normalizeQuery(query: String): String = query
        .replace(" ", "")
        .lowercase(locale)

    fun postUpdate(state: AllowedAppsState) {
        // Each call launches its own coroutine on Dispatchers.Main, which runs DispatchActionJob
        // with the given state.
        viewModelScope.launch(Dispatchers.Main, block = DispatchActionJob(this, state, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Posts ACTION_B when at least one AppItem is checked and ACTION_F otherwise. The check on the
     * all-apps row is not counted.
     */
    private fun updateSelectionValidity() {
        if (filterSelectedApps(items).isNotEmpty()) {
            postUpdate(ListUpdateAction.ACTION_B)
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "Valid apps selection")
            }
        } else {
            postUpdate(ListUpdateAction.ACTION_F)
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "Invalid apps selection")
            }
        }
    }
}
