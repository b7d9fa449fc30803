/*
 * Routes clicks on the edit space screen by a fixed action code. 0 shows a confirmation dialog for
 * setting a password, 1 dispatches a back press, 2 opens the grid layout screen, 3 opens
 * interruptions, and any other value opens wallpaper. The branches that open screens read the
 * fragment's current space and do nothing while it is null, and they start activities through the
 * fragment's launcher.
 */
package app.space3

import android.content.Intent
import android.view.View
import app.dialog.GenericSpaceDialog
import app.dialog.GenericSpaceDialogProperties
import app.sidesheet.check.dispatchBackPress
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import com.motorola.om.presentation.ui.gridmanager.GridLayoutActivity
import com.motorola.om.presentation.ui.interruptions.EditInterruptionsActivity
import com.motorola.om.presentation.ui.wallpaper.WallpaperActivity

class EditSpaceClickListener(private val fragment: EditSpaceFragment, private val action: Int):
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val context = fragment.context
                val title = fragment.getString(2132017552)
                val message = fragment.getString(2132017550)
                val positiveText = fragment.getString(2132017551)
                val negativeText = fragment.getString(2132017549)
                // Confirming calls onConfirmSetPassword on the fragment; the title, message and
                // button labels all come from string resources.
                val properties = GenericSpaceDialogProperties(
                    context, title, message, fragment::onConfirmSetPassword,
                    positiveButtonText = positiveText, negativeButtonText = negativeText
                )
                val dialog = GenericSpaceDialog(properties)
                // The dialog is stored on the fragment, so the fragment keeps a reference to the
                // dialog being shown after this listener returns.
                fragment.dialog = dialog
                dialog.show()
            }
            1 -> {
                fragment.dispatchBackPress()
            }
            2 -> {
                val space = fragment.space
                if (space != null) {
                    val context = fragment.context
                    // This branch reads the nullable context and skips the launch when it is
                    // absent, whereas branches 3 and the default call requireContext, which throws
                    // instead.
                    if (context != null) {
                        val gridLayout = space.launcherSettings.grid
                        val intent = Intent(context, GridLayoutActivity::class.java)
                        // Here the extra named id carries the grid setting, not the space id that
                        // branch 3 and the default branch put under the same key.
                        intent.putExtra("id", gridLayout)
                        fragment.launcher.launch(intent)
                    }
                }
            }
            3 -> {
                val space = fragment.space
                if (space != null) {
                    val intent = Intent(fragment.requireContext(), EditInterruptionsActivity::class.java)
                    intent.putExtra("id", space.id)
                    fragment.launcher.launch(intent)
                }
            }
            else -> {
                val space = fragment.space
                if (space != null) {
                    val wallpaper = space.launcherSettings.wallpaper
                    val intent = Intent(fragment.requireContext(), WallpaperActivity::class.java)
                    intent.putExtra("id", space.id)
                    intent.putExtra("wallpaper", wallpaper)
                    fragment.launcher.launch(intent)
                }
            }
        }
    }
}
