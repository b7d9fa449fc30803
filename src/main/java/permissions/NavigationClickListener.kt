/*
 * Routes a click on PermissionsActivity by kind: 0 sends a back press through the back dispatcher,
 * and any other value finishes the activity.
 */
package permissions

import android.view.View
import com.motorola.om.presentation.ui.home.spaces.permissions.PermissionsActivity

class NavigationClickListener(
    val activity: PermissionsActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = when(kind) {
        0 -> activity.run { onBackPressedDispatcher.onBackPressed() }
        else -> activity.run { finish() }
    }
}
