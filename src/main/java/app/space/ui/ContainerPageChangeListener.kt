/*
 * Keeps the create-space wizard's buttons in step with the pager. Each selected page is first
 * reported to the view model, and then the back, next and create buttons are shown or hidden for
 * that position.
 */
package app.space.ui

import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.isVisible
import com.motorola.om.presentation.ui.createspace.fragment.ContainerCreateSpaceFragment
import launcher.spaces.PageSelected

class ContainerPageChangeListener(private val fragment: ContainerCreateSpaceFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.handleAction(PageSelected(position))
        val binding = fragment.binding
        // Page 0 hides back. Page 1 shows back and next. Every later page swaps next for create;
        // for example, position 2 shows back and create.
        when (position) {
            0 -> {
                binding.backButton.isVisible = false
                binding.nextButton.isVisible = true
                binding.createButton.isVisible = false
            }

            1 -> {
                binding.backButton.isVisible = true
                binding.nextButton.isVisible = true
                binding.createButton.isVisible = false
            }

            else -> {
                binding.backButton.isVisible = true
                binding.nextButton.isVisible = false
                binding.createButton.isVisible = true
            }
        }
    }
}
