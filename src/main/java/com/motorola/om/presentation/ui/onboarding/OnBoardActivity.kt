package com.motorola.om.presentation.ui.onboarding

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.om.core.extensions.applyBottomInsets
import com.motorola.om.core.log.Logger
import app.dialog.GenericSpaceDialog
import app.dispatch2.DispatchFunction
import app.interruptions.ViewBindingFactory
import app.onboarding.ui.LidStatusViewModel
import kotlinx.coroutines.launch
import app.onboarding.ui.OnBoardButtonClickListener
import app.onboarding.ui.PagesLoadedHandler
import app.onboarding.ui.loadPages
import app.ui.binding.OnBoardBinding
import app.ui.pager.SectionPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardActivity : AppCompatActivity() {
    companion object {
        const val NONE: Int = 0
    }
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ViewBindingFactory(this, 5)() as OnBoardBinding }

    val pagerAdapter: SectionPagerAdapter = SectionPagerAdapter(this)

    val viewModel: LidStatusViewModel by viewModel()

    var autoScroller: GenericSpaceDialog? = null

    var tabLayoutMediator: TabLayoutMediator? = null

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

        // LiveData delivers values only once this activity is started. A closed lid (state 0)
        // finishes the task.
        viewModel.lidState
            .observe(this) { state ->
                DispatchFunction(this, 24).invoke(state)
            }

        // Tied to this lifecycle, the always-enabled callback replaces default back handling until
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        setContentView(binding.root)
        // Content draws behind the system bars; the insets listener below keeps the root above the
        // navigation bar through its bottom margin.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Apply window insets to the root view
        applyBottomInsets(binding.root)

        viewModel.pages.observe(this, Observer(PagesLoadedHandler(this)))
        with(binding) {
            // Swiping is off on the first page, so this button is the way on to the next page.
            onBoardGetStartedButton.setOnClickListener(
                OnBoardButtonClickListener(this@OnBoardActivity, OnBoardButtonClickListener.BUTTON_ACTION_NEXT)
            )

            onboardPagerSequence.apply {
                adapter = pagerAdapter
            }
            // The empty configuration lambda leaves tabs untitled; tabs appear only after attach,
            // which onDestroy undoes with detach.
            tabLayoutMediator = TabLayoutMediator(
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
