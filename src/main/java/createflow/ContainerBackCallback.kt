package createflow

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.motorola.om.presentation.ui.createspace.fragment.ContainerCreateSpaceFragment
import com.motorola.om.presentation.ui.createspace.fragment.SpaceCreatedFragment
import launcher.spaces.CreateSpaceAction

/**
 * Back press in the wizard. kind 0 (the container) goes one page back, and on the first page lets
 * the activity handle it (it closes); kind 1 (space created) finishes like its buttons.
 */
class ContainerBackCallback(private val fragment: Fragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val container = fragment as ContainerCreateSpaceFragment
                if (container.binding.viewPager.currentItem > 0) {
                    container.viewModel.handleAction(CreateSpaceAction.PreviousPage)
                } else {
                    isEnabled = false
                    container.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> (fragment as SpaceCreatedFragment).viewModel.handleAction(CreateSpaceAction.FinishCreation)
        }
    }
}
