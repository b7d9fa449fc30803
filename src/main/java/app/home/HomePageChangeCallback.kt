package app.home

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.motorola.om.presentation.ui.home.HomeContainerActivity

/**
 * Keeps the tab row on the page the pager shows and rebuilds the options menu for it. A null tab
 * row (not in the layout) is skipped.
 */
class HomePageChangeCallback(
    private val tabLayout: TabLayout?,
    private val activity: HomeContainerActivity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        tabLayout?.getTabAt(position)?.select()
        activity.invalidateOptionsMenu()
    }
}
