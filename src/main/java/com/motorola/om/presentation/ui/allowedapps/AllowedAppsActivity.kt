package com.motorola.om.presentation.ui.allowedapps

import allowedapps.AllowedAppsClickListener
import allowedapps.SearchTextWatcher
import allowedapps.collectApps
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.ViewModelInitializer
import app.list.AppsViewModel
import app.list.LoadAppsForSpaceOptions
import app.ui.binding.AllowedAppsBinding
import app.ui.factory.ViewFactoryFunction
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.core.extensions.launchInLifecycleScope

/**
 * Activity for showing the app list where the user can choose the apps to be allowed in space.
 */
class AllowedAppsActivity : AppCompatActivity() {
    /**
     * Inflating activity_allowed_apps also creates the DeviceAppsListFragment in its fragment_list,
     * which shows the apps of the same view model.
     */
    val binding: AllowedAppsBinding by lazy {
        ViewFactoryFunction(this, 16).invoke() as AllowedAppsBinding
    }

    /**
     * Held in the activity's store, where the list fragment finds the same instance.
     */
    val allowedAppsViewModel: AppsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, 3).invoke() as AppsViewModel
    }

    /**
     * When this callback runs, the screen is closed instead of being laid out again for the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        applyEdgeToEdge(window, binding.root)
        applyToolbarInsets(binding.toolbar)

        // Back closes the screen directly.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // The toolbar arrow goes through the dispatcher, so it reaches the same callback as Back.
        binding.toolbar.setNavigationOnClickListener(AllowedAppsClickListener(this, AllowedAppsClickListener.BACK_CLICKED))
        // Saving asks the view model for the checked apps; the result is set when they arrive.
        binding.confirmButton.setOnClickListener(AllowedAppsClickListener(this, 1))

        // Every edit sends the whole current text, not just the change.
        binding.searchField.addTextChangedListener(SearchTextWatcher(this, SearchTextWatcher.ALLOWED_APPS))

        // The states go to a kind 3 FlowDispatcher: save button, toast and the result.
        launchInLifecycleScope { collectApps(this@AllowedAppsActivity) }

        // Loads only on first creation. A restored instance relies on the ViewModel's existing
        // state. A missing "id" extra sends -1L.
        if (savedInstanceState == null) {
            val spaceId = intent.getLongExtra("id", -1L)
            allowedAppsViewModel.handleEvent(LoadAppsForSpaceOptions(spaceId))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
