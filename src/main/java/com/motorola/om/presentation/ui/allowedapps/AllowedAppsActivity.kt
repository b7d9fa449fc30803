package com.motorola.om.presentation.ui.allowedapps

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.list.AllowedAppsViewModel
import app.list.LoadAppsForSpaceOptions
import app.list.SearchBarTextChangeEvent
import app.ui.binding.AllowedAppsBinding
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.core.extensions.launchInLifecycleScope

/**
 * Activity for showing the app list where the user can choose the apps to be allowed in space.
 */
class AllowedAppsActivity : AppCompatActivity() {
    private val binding by lazy {
        AllowedAppsBinding.inflate(layoutInflater)
    }

    private val allowedAppsViewModel: AllowedAppsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[AllowedAppsViewModel::class.java]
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
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.appBarSearchButton.setOnClickListener {
            binding.editTextSearch.requestFocus()
        }

        // Every edit sends the whole current text, not just the change.
        binding.editTextSearch.doAfterTextChanged { s -> allowedAppsViewModel.handleEvent(SearchBarTextChangeEvent(s.toString())) }

        launchInLifecycleScope {
            allowedAppsViewModel.uiStateFlow.collect { uiState ->
                binding.progressBar.visibility = if (uiState.progressBarVisible) View.VISIBLE else View.GONE
                binding.noAppsFoundGroup.visibility = if (uiState.noAppsFoundGroupVisible) View.VISIBLE else View.GONE
                binding.actionSaveButton.visibility = if (uiState.saveButtonVisible) View.VISIBLE else View.GONE
                binding.actionSaveButton.isEnabled = !uiState.saveButtonDisabled
            }
        }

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
