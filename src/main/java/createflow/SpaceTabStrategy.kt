package createflow

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab setup for the wizard's page indicator: kind 0 (create space) leaves each tab blank, so the
 * tabs show only as the indicator's marks.
 */
class SpaceTabStrategy(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> tab.text = null
        }
    }
}
