package app.space.ui

import android.view.View
import com.motorola.om.presentation.ui.createspace.fragment.SpaceCreatedFragment
import launcher.spaces.CreateSpaceAction

/**
 * Both action values send FinishCreation, so every button using this listener finishes the same way.
 */
class SpaceCreatedClickListener(private val fragment: SpaceCreatedFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.viewModel.handleAction(CreateSpaceAction.FinishCreation)
            }

            else -> {
                fragment.viewModel.handleAction(CreateSpaceAction.FinishCreation)
            }
        }
    }
}
