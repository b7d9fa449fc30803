/*
 * Reconfigures the onboarding activity's controls each time the ViewPager2 selects a page, setting
 * the background, Get Started visibility, tabs, and the next and back buttons with their click
 * actions. Position 0 is the empty-state page, which hides navigation and blocks swiping.
 * Positions 1 through the adapter item count minus 2 are middle pages, and any later position is
 * the last page, which wires the Get Started and close actions and notifies the view model. The
 * binding, adapter and view model are shared state read from the activity, while the given pages
 * list is used only to look up the selected page.
 */
package app.onboarding.ui

import android.view.View
import android.view.animation.AlphaAnimation
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.data.OnBoardPage
import com.motorola.om.R
import com.motorola.om.presentation.ui.onboarding.OnBoardActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnBoardPageChangeCallback(
    private val pager: ViewPager2,
    private val activity: OnBoardActivity,
    private val pages: List<OnBoardPage>
) : ViewPager2.OnPageChangeCallback() {
    public override fun onPageSelected(position: Int) {
        // Swiping is disabled only on the empty-state page, so the user cannot swipe away from it.
        pager.isUserInputEnabled = (position != 0)
        // getOrNull turns an out-of-range position into a no-op instead of an exception.
        val page = pages.getOrNull(position)

        if (page != null) {
            if (position == 0) {
                val binding = activity.binding
                (page.backgroundRes?.takeIf { it != 0 })?.let { resId ->
                    binding.onBoardBackground.setBackgroundResource(resId)
                }
                activity.setGetStartedVisible(true)
                val nextButton = binding.onBoardNextButton
                val tabLayout = binding.tabLayout
                run {
                    tabLayout.visibility = View.INVISIBLE
                    nextButton.visibility = View.INVISIBLE
                    nextButton.isEnabled = false
                    val backButton = binding.onBoardBackButton
                    tabLayout.visibility = View.INVISIBLE
                    backButton.visibility = View.INVISIBLE
                    backButton.isEnabled = false
                    // The fade runs only while the transition overlay is showing: after a 100 ms
                    // delay it fades out over 300 ms, and the listener then hides the overlay.
                    if (binding.viewTransition.visibility == View.VISIBLE) {
                        activity.lifecycleScope.launch {
                            delay(100)
                            val fadeOut = AlphaAnimation(1.0f, 0.0f)
                            fadeOut.duration = 300
                            fadeOut.setAnimationListener(ViewTransitionHideListener(activity))
                            activity.binding.viewTransition.startAnimation(fadeOut)
                        }
                    }
                }
            } else if (position in 1..(activity.pagerAdapter.items as ArrayList<*>).size - 2) {
                val binding = activity.binding
                binding.onBoardBackground.setBackgroundColor(activity.getColor(R.color.space_main_onboarding))
                activity.setGetStartedVisible(false)
                val nextButton = binding.onBoardNextButton
                activity.showTabsAndEnable(nextButton)
                nextButton.setImageResource(R.drawable.ic_os_arrow_forward)
                nextButton.setOnClickListener(
                    OnBoardButtonClickListener(activity, OnBoardButtonClickListener.Companion.BUTTON_ACTION_NEXT)
                )
                val backButton = binding.onBoardBackButton
                activity.showTabsAndEnable(backButton)
                backButton.setImageResource(R.drawable.ic_os_arrow_back)
                backButton.setOnClickListener(
                    OnBoardButtonClickListener(activity, OnBoardButtonClickListener.Companion.BUTTON_ACTION_BACK)
                )
            } else {
                val binding = activity.binding
                binding.onBoardBackground.setBackgroundColor(activity.getColor(R.color.space_main_onboarding))
                activity.setGetStartedVisible(false)
                val nextButton = binding.onBoardNextButton
                activity.showTabsAndEnable(nextButton)
                nextButton.setImageResource(R.drawable.ic_os_arrow_forward)
                nextButton.setOnClickListener(
                    OnBoardButtonClickListener(activity, OnBoardButtonClickListener.Companion.BUTTON_ACTION_GET_STARTED)
                )
                val backButton = binding.onBoardBackButton
                activity.showTabsAndEnable(backButton)
                backButton.setImageResource(R.drawable.ic_os_arrow_back)
                backButton.setOnClickListener(
                    OnBoardButtonClickListener(activity, OnBoardButtonClickListener.Companion.BUTTON_ACTION_CLOSE)
                )
                // This runs every time the last page is selected, not only the first time.
                activity.viewModel.onLastPageShown()
            }
        }
    }
}
