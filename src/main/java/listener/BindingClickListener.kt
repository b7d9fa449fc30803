package listener

import android.view.View
import app.ui.binding.DrawerFrameBinding

/**
 * Click on a whole row of the app list (a type 1 [DrawerFrameBinding]): it toggles the check box
 * of the container the row shows, so the row acts like its check box.
 */
class BindingClickListener(
    private val binding: DrawerFrameBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Toggling fires the check box's own listener, which reports the change.
        val checkBox = if (binding.containerSelectAll.visibility == View.VISIBLE) {
            binding.selectAllCheckbox
        } else {
            binding.appCheckbox
        }
        checkBox.toggle()
    }
}
