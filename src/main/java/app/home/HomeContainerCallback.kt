/*
 * Dispatches one observed value to the home screen of a HomeContainerActivity, choosing a branch
 * by the caseIndex fixed at construction. Case 0 builds the pager, tabs and starting page from a
 * menu list; cases 1 to 4 apply the spaces mode UI and rebuild or lock the navigation drawer menu;
 * any other index reads the value as a lid state. The value arrives untyped and each branch casts
 * it, so the caller must pair each index with a value of the matching type. Every branch works
 * through the activity's shared binding, presenter and pager fields.
 */
package app.home

import android.util.Log
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import app.home.menu.HomeMenu
import extensions.gone
import extensions.visible
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.state.SpacesSupportState
import com.motorola.om.presentation.ui.home.HomeContainerActivity
import com.motorola.om.core.extensions.applyBottomInsets
import app.ui.pager.SectionPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Each instance serves one kind of observed value, since caseIndex never changes after
 * construction.
 */
class HomeContainerCallback(private val activity: HomeContainerActivity, val caseIndex: Int) : (Any?) -> Unit {


    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Only the List type is checked at runtime, because generics are erased; a list
                // holding other element types fails later, when an item is read as HomeMenu.
                val items = value as List<HomeMenu>
                activity.apply {
                    viewPager = binding?.viewPager
                    val tabLayout = binding?.tabLayout

                    // With swiping off, the page changes only through tabs or openPage calls.
                    viewPager?.isUserInputEnabled = false
                    navigationHelper = SectionPagerAdapter(this, items)
                    // With zero or one item the tab strip is hidden and the pager takes the bottom
                    // insets. For example, a list holding only Spaces hides the tabs; two or more
                    // items show them and give the insets to the tab strip.
                    if (items.size <= 1) {
                        binding?.tabLayout?.let { tabLayout -> tabLayout.gone() }
                        binding?.viewPager?.let {
                            applyBottomInsets(it)
                        }
                    } else {
                        binding?.tabLayout?.let { tabLayout -> tabLayout.visible() }
                        binding?.tabLayout?.let {
                            applyBottomInsets(it)
                        }
                    }
                    // Stops the pager from restoring its own saved state through the parent, so
                    // the start page comes from the isSelected loop below.
                    viewPager?.setSaveFromParentEnabled(false)
                    viewPager?.adapter = navigationHelper
                    // If several items are selected the last one wins; if none is, the pager keeps
                    // its current item.
                    items
                        .forEachIndexed { index, item ->
                            if (item.isSelected) viewPager?.currentItem = index
                        }
                    viewPager?.registerOnPageChangeCallback(HomePageChangeCallback(tabLayout, this))
                    val pager: ViewPager2? = viewPager
                    if (pager != null) {
                        val tabs: TabLayout? = tabLayout
                        if (tabs != null) {
                            // The mediator is attached only when both the pager and the tab layout
                            // exist; HomeTabConfiguration sets up each tab from the same item
                            // list.
                            TabLayoutMediator(
                                tabs,
                                pager,
                                HomeTabConfiguration(items)
                            ).attach()
                        }
                    }
                    // The pending switch is consumed once: it is cleared after opening page 1, so
                    // a later run of case 0 does not switch again.
                    if (presenter.pendingPageSwitch) {
                        openPage(1)
                        presenter.pendingPageSwitch = false
                    }
                    if (presenter.spacesAppStateRepository.isApplicationEnabled()) {
                        openPage(1)
                    }
                }

            }
            1 -> {
                val spacesState = value as SpacesSupportState?
                activity.apply {
                    // The locked mode is read at call time and cast, so a null lockedMode passes
                    // through as null.
                    HomeContainerActivity.applyModeUi(activity, spacesState, presenter.lockedMode.value as Boolean?)
                }
            }
            2 -> {
                val spaceLaunched = value as Boolean?
                activity.apply {
                    binding?.apply {
                        // Clearing first keeps the inflated menu from stacking on old items; when
                        // spaces is not launched the menu stays empty and the drawer is locked
                        // closed.
                        navView.menu.clear()
                        if (spaceLaunched == true) {
                            navView.inflateMenu(R.menu.menu_read_mode)
                        } else {
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        }
                    }
                }
            }
            3 -> {
                val launched = value as Boolean
                activity.apply {
                    binding?.apply {
                        val state = presenter.spacesSupportState.value
                        // A null state maps to -1, which matches no branch, so the menu is left
                        // untouched; states other than the two below are ignored too.
                        val order = state?.ordinal ?: -1
                        when (order) {
                            // When launched, the read items, reliance and space settings are shown
                            // and turn-on is hidden; otherwise the read items are hidden and
                            // turn-on shown, while reliance and settings keep their previous
                            // visibility.
                            SpacesSupportState.APP_INSTALLED_SPACE_EXISTS.ordinal -> {
                                if (launched) {
                                    navView.menu.findItem(R.id.read_menu_item)
                                        .setVisible(true)
                                    navView.menu.findItem(R.id.grpReadMenu)
                                        .setVisible(
                                            true
                                        )
                                    navView.menu.findItem(R.id.reliance_menu_item)
                                        .setVisible(true)
                                    navView.menu.findItem(
                                        R.id.space_settings_menu_item
                                    ).setVisible(true)
                                    navView.menu.findItem(R.id.turn_on_menu_item)
                                        .setVisible(false)
                                } else {
                                    navView.menu.findItem(R.id.read_menu_item)
                                        .setVisible(false)
                                    navView.menu.findItem(R.id.grpReadMenu)
                                        .setVisible(
                                            false
                                        )
                                    navView.menu.findItem(R.id.turn_on_menu_item)
                                        .setVisible(true)
                                }
                            }
                            // Same read and turn-on toggling as above, but reliance and space
                            // settings are hidden whether or not spaces was launched.
                            SpacesSupportState.APP_INSTALLED_SPACE_ISSUE.ordinal -> {
                                if (launched) {
                                    navView.menu.findItem(R.id.read_menu_item)
                                        .setVisible(true)
                                    navView.menu.findItem(R.id.grpReadMenu)
                                        .setVisible(
                                            true
                                        )
                                    navView.menu.findItem(R.id.turn_on_menu_item)
                                        .setVisible(false)
                                } else {
                                    navView.menu.findItem(R.id.read_menu_item)
                                        .setVisible(false)
                                    navView.menu.findItem(R.id.grpReadMenu)
                                        .setVisible(
                                            false
                                        )
                                    navView.menu.findItem(R.id.turn_on_menu_item)
                                        .setVisible(true)
                                }
                                navView.menu.findItem(R.id.reliance_menu_item)
                                    .setVisible(false)
                                navView.menu.findItem(R.id.space_settings_menu_item)
                                    .setVisible(false)
                            }
                        }
                    }
                }
            }
            4 -> {
                val mode = value as Boolean?
                activity.apply {
                    binding?.apply {
                        // Only true acts; false or null leaves the drawer and menus as they are.
                        if (mode == true) {
                            navView.menu.clear()
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                            HomeContainerActivity.applyModeUi(activity, presenter.spacesSupportState.value, mode)
                            supportActionBar?.setDisplayHomeAsUpEnabled(false)
                            // Asks the activity to rebuild its options menu so the action bar
                            // reflects the new mode.
                            invalidateOptionsMenu()
                        }
                    }
                }
            }
            else -> {
                // Reached for every caseIndex outside 0 to 4; only exactly 0 ends the task, while
                // null and other values are just logged.
                val lid = value as Int?
                val tag = Logger.tag
                if (Logger.isDebugEnabled) Log.d(tag, "Update lid state: $lid")

                // A lid state of 0 finishes the task
                if (lid == 0) {
                    activity.finishAndRemoveTask()
                }
            }
        }

    }
}
