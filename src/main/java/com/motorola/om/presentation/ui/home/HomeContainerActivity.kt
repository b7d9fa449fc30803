/*
 * Hosts the home screen: a drawer layout with a navigation view, a sidebar of shortcut items,
 * tabs, a toolbar and a pager whose pages the view model supplies. onCreate builds the binding by
 * hand, then subscribes to the view model's LiveData and flows. Each subscription updates the
 * pager, the sidebar, the action bar mode or the options menu. Three of the subscriptions call
 * applyModeUi, which picks between a plain toolbar and a drawer toggle with wired sidebar links,
 * then invalidates the menu. onPrepareOptionsMenu then shows or hides each menu item. The binding
 * is nulled in onDestroy, so every later callback reaches views only through safe calls or returns
 * early.
 */
package com.motorola.om.presentation.ui.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.motorola.om.R
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.core.extensions.launchInLifecycleScope
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.state.SpacesSupportState
import com.motorola.om.presentation.ui.createspace.CreateSpaceActivity
import com.motorola.om.presentation.ui.draweroptions.AboutActivity
import app.ui.binding.DrawerFrameBinding
import app.ui.binding.HomeSidebarBinding
import app.home.HomeContainerCallback
import app.home.HomeFlowCollector
import app.home.HomeViewModel
import app.lifecycle.ViewModelInitializer
import kotlinx.coroutines.launch
import app.ui.pager.SectionPagerAdapter
import java.lang.reflect.InvocationTargetException

class HomeContainerActivity : AppCompatActivity() {

    /**
     * Nullable because onDestroy clears it; any callback that fires after that sees null and does
     * nothing.
     */
    var binding: DrawerFrameBinding? = null

    var navigationHelper: SectionPagerAdapter? = null
    /**
     * Kept so applyModeUi can remove the previous toggle from the drawer before adding a new one,
     * since that method runs again whenever spaces, support or login state changes.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    var viewPager: ViewPager2? = null

    val presenter: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, 8)() as HomeViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onCreate")
        }

        // Inflated with no parent; each required child is then looked up, and any missing id
        // throws at once with its resource name instead of failing later on first use.
        val root = layoutInflater.inflate(R.layout.activity_home_container, null, false)
        val drawerLayout = root as DrawerLayout
        val navView = ViewBindings.findChildViewById<NavigationView>(root, R.id.nav_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.nav_view))
            )
        val sidebarRoot = ViewBindings.findChildViewById<View>(root, R.id.nav_sidebar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.nav_sidebar))
            )
        val aboutItem = ViewBindings.findChildViewById<TextView>(sidebarRoot, R.id.nav_about)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(sidebarRoot.resources.getResourceName(R.id.nav_about))
            )
        val helpItem = ViewBindings.findChildViewById<TextView>(sidebarRoot, R.id.nav_help)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(sidebarRoot.resources.getResourceName(R.id.nav_help))
            )
        val feedbackItem = ViewBindings.findChildViewById<TextView>(sidebarRoot, R.id.nav_feedback)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(sidebarRoot.resources.getResourceName(R.id.nav_feedback))
            )
        val publicItem = ViewBindings.findChildViewById<TextView>(sidebarRoot, R.id.nav_public)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(sidebarRoot.resources.getResourceName(R.id.nav_public))
            )
        val spacesItem = ViewBindings.findChildViewById<TextView>(sidebarRoot, R.id.nav_spaces)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(sidebarRoot.resources.getResourceName(R.id.nav_spaces))
            )
        val sidebar = HomeSidebarBinding(
            sidebarRoot as LinearLayout,
            aboutItem,
            helpItem,
            feedbackItem,
            publicItem,
            spacesItem,
        )
        // The tab container must exist, but the binding does not keep it.
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.tab_container)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tab_container))
            )
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tab_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tab_layout))
            )
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbar))
            )
        val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.view_pager)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.view_pager))
            )
        binding = DrawerFrameBinding(drawerLayout, drawerLayout, navView, sidebar, tabLayout, toolbar, pager, 0)

        // LiveData delivers only once the activity is started, so applyModeUi never runs before
        // setContentView below. Each observer passes its own new value and reads the other
        // argument from the view model's current value.
        presenter.spacesState.observe(this) {
            applyModeUi(
                activity = this,
                state = presenter.supportState.value,
                isLoggedIn = it,
            )
        }

        setContentView(binding?.root)
        binding?.toolbar?.let { applyToolbarInsets(it) }

        window?.setNavigationBarColor(getColor(android.R.color.transparent))

        // A null value leaves the public item's visibility as it is; true shows it and false hides
        // it.
        presenter.occupyState.observe(this) { isOccupied ->
            if (isOccupied == null) {
                return@observe
            }
            binding?.sidebar?.publicItem?.isVisible = isOccupied
        }
        presenter.supportState.observe(this) {
            applyModeUi(
                activity = this,
                state = it,
                isLoggedIn = presenter.isLoggedIn.value,
            )
        }
        // Only a successful result moves the pager; a failed result is dropped here.
        presenter.pageState.observe(this) {
            it.getOrNull()?.let(::openPage)
        }
        // Any error reported by the view model ends this screen.
        presenter.errorState.observe(this) { error ->
            error.printStackTrace()
            finish()
        }
        presenter.isLoggedIn.observe(this) {
            applyModeUi(
                activity = this,
                state = presenter.supportState.value,
                isLoggedIn = it,
            )
        }
        // Each home state selects its section in the pager and rebuilds the menu, so
        // onPrepareOptionsMenu re-evaluates the items for that section. This collection stops only
        // when the lifecycle scope ends at destroy.
        lifecycleScope.launch {
            presenter.homeState.collect {
                binding?.viewPager?.setCurrentItem(it.sectionPos)
                invalidateOptionsMenu()
            }
        }
        // The page list fills the pager; a lid state of 0 ends the task.
        presenter.supportedMenus.observe(this, HomeContainerCallback(this, 0))
        presenter.lidState.observe(this, HomeContainerCallback(this, 5))
        // A started space finishes this activity.
        lifecycleScope.launch {
            HomeFlowCollector(this@HomeContainerActivity).collect()
        }
        launchInLifecycleScope {
            presenter.refresh()
        }

        // The view model's boolean is returned to NavigationView, which shows the item as selected
        // only when it is true.
        binding?.navView?.setNavigationItemSelectedListener {
            presenter.onNavigationSelected(it)
        }

        // Pads the bottom of the drawer by the navigation-bar inset so its last entries are not
        // hidden behind the transparent bar. The insets are returned unconsumed, so child views
        // still receive them.
        binding?.root?.setOnApplyWindowInsetsListener { v, insets ->
            val navbarInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                .getInsets(WindowInsetsCompat.Type.navigationBars())
            binding?.navView?.let { navView ->
                navView.setPadding(
                    navView.paddingLeft,
                    navView.paddingTop,
                    navView.paddingRight,
                    navbarInsets.bottom,
                )
            }
            return@setOnApplyWindowInsetsListener insets
        }
    }

    /**
     * Does nothing once the binding is gone. Otherwise it switches to the requested page and
     * closes the drawer, so picking a page from the drawer also dismisses it.
     */
    fun openPage(item: Int) {
        val binding = binding ?: return
        binding.viewPager.currentItem = item
        binding.drawerLayout.let { drawer ->
            drawer.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Inflates the help menu only when the user is logged in or support is ONLY_OCCUPY.
     * onPrepareOptionsMenu checks the same condition before looking up any items, so those lookups
     * run only against an inflated menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        when {
            presenter.isLoggedIn.value == true -> {
                menuInflater.inflate(R.menu.help_drawer_options, menu)
            }
            presenter.supportState.value == SpacesSupportState.ONLY_OCCUPY -> {
                menuInflater.inflate(R.menu.help_drawer_options, menu)
            }
            else -> {
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.w(tag, "Mode not supported.")
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager = null
        navigationHelper = null
        // The menu is cleared and the binding dropped after super, so observers and coroutines
        // that outlive this point find a null binding.
        binding?.navView?.menu?.clear()
        binding = null
    }

    override fun onMenuOpened(
        featureId: Int,
        menu: Menu
    ): Boolean {
        // Counts each time the options menu is opened, under the "hm" key.
        presenter.eventHandler.increaseCount("hm")
        return super.onMenuOpened(featureId, menu)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onNewIntent")
        }

        // Only the presence of the extra matters; its value is never read.
        if (intent?.hasExtra("force_logout") == true) {
            presenter.forceLogout()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_about -> {
                startActivity(
                    Intent(baseContext, AboutActivity::class.java),
                )
                true
            }

            // The create-space wizard; the spaces page lists the spaces it saves.
            R.id.action_create_space -> {
                startActivity(Intent(this, CreateSpaceActivity::class.java))
                true
            }

            // takeIf yields the intent only when isIntentAvailable accepts it.
            // onPrepareOptionsMenu hides this item when that result is null.
            R.id.action_feedback -> {
                val intent = presenter.helpIntents.let { i ->
                    i.feedbackIntent.takeIf(i::isIntentAvailable)
                }
                startActivity(intent)
                true
            }

            R.id.action_help -> {
                val intent = presenter.helpIntents.let { i ->
                    i.helpIntent.takeIf(i::isIntentAvailable)
                }
                startActivity(intent)
                true
            }

            R.id.action_public -> {
                val intent = presenter.spacesIntent()
                startActivity(intent)
                true
            }

            R.id.action_forcelogout -> {
                presenter.toggleForceLogout()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // Each item's visibility is tied to whether the application is enabled, and the feedback,
        // help and public items also need an intent. For example, with the app enabled and no help
        // intent available, only help is hidden. With the app disabled, the feedback, help, public
        // and about items are hidden, and the force item gets the login title.
        val isLoggedIn = presenter.isLoggedIn.value == true
        if (presenter.supportState.value == SpacesSupportState.ONLY_OCCUPY || isLoggedIn) {
            val feedbackIntent = presenter.helpIntents.let { it.feedbackIntent.takeIf(it::isIntentAvailable) }
            val helpIntent = presenter.helpIntents.let { it.helpIntent.takeIf(it::isIntentAvailable) }
            val showAssistance = (presenter.spacesIntent() != null)
            val isOperational = presenter
                .spacesAppStateRepository
                .isApplicationEnabled()
            val reader = presenter.propertyHolder.reader
            var productIsPrc: String? = null
            // The property is read through reflection on the reader's target. methodGet is
            // dereferenced with !! on the assumption that isAvailable implies it is set.
            if (reader.isAvailable) {
                try {
                    val result = reader.methodGet!!.invoke(reader.target, "ro.product.is_prc")
                    if (result is String) {
                        productIsPrc = result
                    }
                } catch (e: IllegalAccessException) {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.w(tag, e.toString())
                    }
                } catch (e: InvocationTargetException) {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.w(tag, e.toString())
                    }
                }
            }
            // parseBoolean is true only for "true" in any case, so "TRUE" gives true while null,
            // "1" or "yes" give false, and the force item stays hidden.
            val isInternalBuild = java.lang.Boolean.parseBoolean(productIsPrc)
            if (menu != null) {
                menu.findItem(R.id.action_feedback).isVisible = feedbackIntent != null && isOperational
                menu.findItem(R.id.action_help).isVisible = helpIntent != null && isOperational
                menu.findItem(R.id.action_public).isVisible = showAssistance && isOperational
                menu.findItem(R.id.action_about).isVisible = isOperational
                menu.findItem(R.id.action_forcelogout)
                    .also { item ->
                        item.isVisible = isInternalBuild
                        item.title = when {
                            isOperational -> getString(R.string.action_force_logout)
                            else -> getString(R.string.action_force_login)
                        }
                    }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Closes the drawer each time the screen returns, for example after an activity started from a
     * sidebar item.
     */
    override fun onResume() {
        super.onResume()
        binding?.drawerLayout?.let { dl ->
            dl.closeDrawer(GravityCompat.START)
        }
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * Chooses the toolbar mode for the current state. Logged-in or ONLY_OCCUPY gets a plain
         * action bar and nothing else. Every other combination, including both arguments null,
         * installs the drawer toggle and wires the sidebar. Both paths invalidate the menu so
         * onPrepareOptionsMenu matches the new mode.
         */
        @JvmStatic
        fun applyModeUi(
            activity: HomeContainerActivity,
            state: SpacesSupportState?,
            isLoggedIn: Boolean?,
        ) {
            if (state == SpacesSupportState.ONLY_OCCUPY || isLoggedIn == true) {
                activity.setSupportActionBar(activity.binding?.toolbar)
                activity.invalidateOptionsMenu()
                return
            }

            activity.binding?.let { b ->
                activity.setSupportActionBar(b.toolbar)
                val toggle = ActionBarDrawerToggle(
                    activity, b.drawerLayout, b.toolbar, 0, 0
                )
                // Removing the old toggle first stops repeated calls from stacking drawer
                // listeners.
                activity.drawerToggle?.let { b.drawerLayout.removeDrawerListener(it) }
                activity.drawerToggle = toggle
                b.drawerLayout.addDrawerListener(toggle)
                toggle.syncState()
            }

            activity.binding?.let { b ->
                b.drawerLayout.setScrimColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.scrim_color_shaded
                    )
                )

                b.navView.let { navView ->
                    navView.setPadding(
                        navView.paddingLeft,
                        navView.paddingTop,
                        navView.paddingRight,
                        ViewCompat.getRootWindowInsets(navView)
                            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
                            ?: navView.paddingBottom,
                    )
                }
            }

            // Pairs each sidebar item with the intent it should start; a null intent means that
            // target is unavailable.
            activity.binding?.sidebar?.let { sidebar ->
                val navActions: List<Pair<TextView, Intent?>> = listOf(
                    Pair(
                        sidebar.aboutItem,
                        Intent(activity.baseContext, AboutActivity::class.java),
                    ),
                    Pair(
                        sidebar.feedbackItem,
                        activity.presenter.helpIntents.let { i ->
                            i.feedbackIntent.takeIf(i::isIntentAvailable)
                        },
                    ),
                    Pair(
                        sidebar.helpItem,
                        activity.presenter.helpIntents.let { i ->
                            i.helpIntent.takeIf(i::isIntentAvailable)
                        },
                    ),
                    Pair(
                        sidebar.publicItem,
                        activity.presenter.spacesIntent(),
                    ),
                    Pair(
                        sidebar.spacesItem,
                        activity.presenter.spacesRepository.intent,
                    ),
                )

                navActions.forEach { entry ->
                    val view = entry.first
                    val action = entry.second

                    // An item with an intent starts it on click, and an item without one is
                    // hidden. This only hides items; showing them again is left to other code,
                    // such as the occupy observer for the public item.
                    action?.let {
                        view.setOnClickListener { _ ->
                            activity.startActivity(it)
                        }
                    } ?: run {
                        view.isGone = true
                    }
                }
            }

            activity.invalidateOptionsMenu()
        }
    }
}
