/*
 * Handles clicks on space items on the home spaces screen. Kind 1 runs the start flow: if at least
 * one app is selected, it either starts the space or first asks for permissions. If no app is
 * selected, it shows a confirmation dialog. Any other kind passes the item id to
 * `fragment.onSpaceClicked`.
 */
package app.ui.spaces

import homespaces.HomeSpacesFragment
import android.content.Intent
import android.view.View
import app.space4.RequestSpacePermissions
import app.space4.StartSpace
import spaces.onboarding.DialogCallback
import app.ui.dialog.ConfirmDialogFragment
import com.motorola.om.presentation.ui.home.spaces.permissions.PermissionsActivity

class SpacesClickListener(
    val fragment: HomeSpacesFragment,
    val itemId: Long,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                fragment.selectedAppsCount.let {
                    // A count of 0 or less falls through to the dialog branch.
                    if (it > 0) {
                        val isPermissionsAllowed = fragment.isAllPermissionsAllowed.value()
                        if (isPermissionsAllowed) {
                            fragment.viewModel.onEvent(StartSpace(itemId))
                        } else {
                            // The permission-request event is sent before the permissions activity
                            // is launched.
                            fragment.viewModel.onEvent(RequestSpacePermissions(itemId))
                            val intent = Intent(fragment.requireContext(), PermissionsActivity::class.java)
                            fragment.permissionsLauncher.launch(intent)
                        }
                    } else {
                        val dialogFragment = ConfirmDialogFragment().apply {
                            callback = DialogCallback(fragment, itemId)
                        }
                        val tag = "no_apps_selected_dialog"
                        // If the fragment has no activity, the transaction and the lookup are both
                        // null, and no dialog is shown.
                        val fragmentTransaction = fragment.activity?.supportFragmentManager?.beginTransaction()
                        val oldFragment = fragment.activity?.supportFragmentManager?.findFragmentByTag(tag)
                        // Any dialog already shown under the same tag is removed in this same
                        // transaction, so only one of these dialogs is on screen at a time.
                        oldFragment?.let { fragmentTransaction?.remove(it) }
                        fragmentTransaction?.addToBackStack(null)
                        // `show(transaction, tag)` adds the dialog and commits the transaction, so
                        // the removal and the back-stack entry take effect together with it.
                        fragmentTransaction?.let { dialogFragment.show(it, tag) }
                    }
                }
            }
            else -> fragment.onSpaceClicked(itemId)
        }
    }
}
