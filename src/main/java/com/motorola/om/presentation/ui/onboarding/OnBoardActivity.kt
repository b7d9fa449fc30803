package com.motorola.om.presentation.ui.onboarding

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.motorola.om.core.log.Logger
import databinding.OnboardBaseLayoutBinding
import app.dialog.GenericSpaceDialog
import insets.EdgeInsetsListener
import kotlinx.coroutines.launch
import onboard.OnBoardActivityViewModel
import app.onboarding.ui.PagesLoadedHandler
import app.ui.pager.SectionPagerAdapter
import tabs.TabMediator
import views.setInsetsListener

class OnBoardActivity : AppCompatActivity() {
    companion object {
        const val NONE: Int = 0
    }
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OnboardBaseLayoutBinding.inflate(layoutInflater) }

    private val pagerAdapter: SectionPagerAdapter = SectionPagerAdapter(this)

    private val viewModel: OnBoardActivityViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[OnBoardActivityViewModel::class.java]
    }

    var autoScroller: GenericSpaceDialog? = null

    var tabLayoutMediator: TabMediator? = null

    /*
     * 1. Observes the view model state and sets up back navigation.
     * 2. Binds the views, applies window insets and observes the loaded pages.
     * 3. Connects the pager with its tabs and starts loading the pages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onCreate")
        }
        super.onCreate(savedInstanceState)

        // LiveData delivers values only once this activity is started, so the button exists by the
        // time visibility is set.
        viewModel.getStartedVisible
            .observe(this) { visible ->
                setGetStartedVisible(visible)
            }

        // Tied to this lifecycle, the always-enabled callback replaces default back handling until
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        setContentView(binding.root)
        // Content draws behind the system bars; the insets listener below pads the root instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Apply window insets to the root view
        binding.root.setInsetsListener(
            EdgeInsetsListener(binding.root, false, false, false, true)
        )

        viewModel.pages.observe(this, Observer(PagesLoadedHandler(this)))
        with(binding) {
            onBoardGetStartedButton.setOnClickListener { finish() }

            onboardPagerSequence.apply {
                adapter = pagerAdapter
            }
            // The empty configuration lambda leaves tabs untitled; tabs appear only after attach,
            // which onDestroy undoes with detach.
            tabLayoutMediator = TabMediator(
                tabLayout,
                onboardPagerSequence
            ) { _, _ -> }.apply {
                attach()
            }
        }
        // Page results arrive through the pages observer registered above; the coroutine is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadPages()
        }
    }

    override fun onDestroy() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onDestroy")
        }
        super.onDestroy()
        tabLayoutMediator?.detach()
        autoScroller?.dismiss()
    }

    fun goBack() {
        // Back steps one page toward the first page, index NONE; only on the first page does it
        // finish the activity.
        if (binding.onboardPagerSequence.currentItem > NONE) {
            binding.onboardPagerSequence.currentItem--
        } else finish()
    }

    fun setGetStartedVisible(visible: Boolean) {
        binding.onBoardGetStartedButton.isVisible = visible
    }

    fun showTabsAndEnable(view: View) {
        binding.tabLayout.isVisible = true
        view.isVisible = true
        view.isEnabled = true
    }
}
