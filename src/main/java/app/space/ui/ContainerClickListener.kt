package app.space.ui

import android.view.View
import app.sidesheet.check.dispatchBackPress
import com.motorola.om.presentation.ui.createspace.fragment.ContainerCreateSpaceFragment
import launcher.spaces.CreateSpaceAction

/**
 * One listener class serves every container button; action 0 is back press, 1 next, 2 cancel,
 * any other value create.
 */
class ContainerClickListener(private val fragment: ContainerCreateSpaceFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.dispatchBackPress()
            1 -> fragment.viewModel.handleAction(CreateSpaceAction.NextPage)
            2 -> fragment.viewModel.handleAction(CreateSpaceAction.Cancel)
            else -> fragment.viewModel.handleAction(CreateSpaceAction.CreateSpace)
        }
    }
}
