/*
 * Fills the manage apps card with the view model's allowed apps and passes EditSpaceAction code 1,
 * which opens the allowed apps screen, as the callback. A null list leaves the card unchanged.
 */
package app.space3

import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment

class ManageAppsLoader(private val fragment: EditSpaceFragment) {
    suspend operator fun invoke() {
        val apps = fragment.viewModel.getAllowedApps()
        if (apps != null) {
            fragment.helper.populate(
                fragment.binding.editSpaceManageAppsContainer,
                apps, fragment.requireContext(), true,
                EditSpaceAction(fragment, 1))
        }
    }


}
