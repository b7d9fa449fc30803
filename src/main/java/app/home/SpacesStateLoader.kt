/*
 * Fetches the spaces support state on Dispatchers.IO, then publishes results to the view model.
 * The state is assigned directly on the calling dispatcher, while the drawer flag, menu list and
 * launched flag go through postValue, so observers get them later on the main thread. Finally the
 * repository records the app as opened.
 */
package app.home

import android.util.Log
import app.home.menu.HomeMenu
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpacesStateLoader(private val viewModel: HomeViewModel) {

    suspend fun load() {
        viewModel.startSource.apply {
            val spaceState = withContext(Dispatchers.IO) { fetchSupportState() }

            viewModel.spacesSupportState.value = spaceState
            val menuItems = ArrayList<HomeMenu>()
            viewModel.apply {
                drawerMenuEnabled.postValue(false)
                // The list holds only Spaces whatever state was fetched, so case 0 of
                // HomeContainerCallback hides the tab strip.
                menuItems.add(HomeMenu.Spaces)
                val tag = Logger.tag
                if (Logger.isDebugEnabled) Log.d(tag, "supported menus: $menuItems")
                supportedMenus.postValue(menuItems)
                spaceLaunched.postValue(false)
            }
            viewModel.spacesAppStateRepository.setAppOpened()

        }
    }
}
