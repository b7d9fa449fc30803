/*
 * Turns a click into one of two paths, chosen by the action code given at construction: going back
 * through the activity's back dispatcher, or sending a list command to the activity's view model.
 */
package allowedapps

import android.util.Log
import android.view.View
import app.list.ListCommand
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity

class AllowedAppsClickListener(
        private val activity: AllowedAppsActivity,
        private val action: Int,
) : View.OnClickListener {

    companion object {
        const val BACK_CLICKED = 0
    }

    override fun onClick(v: View) {
        when (action) {
            BACK_CLICKED -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Every action code other than 0 ends up here.
                val tag = Logger.tag
                if (Logger.isDebugEnabled) Log.d(tag, "applying changes")
                activity.allowedAppsViewModel.handleEvent(ListCommand.SELECT_FIRST)
            }
        }
    }
}
