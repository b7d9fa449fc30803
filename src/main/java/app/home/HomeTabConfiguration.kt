package app.home

import app.home.menu.HomeMenu
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Labels each home tab with the title of the page at the same position.
 */
class HomeTabConfiguration(private val items: List<HomeMenu>) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(items[position].titleRes)
    }
}
