/*
 * Builds a long-duration toast with the onboarding message and shows it. An OnBoardToastCallback
 * bound to the activity is added before show(), so it is registered in time for the toast's shown
 * and hidden events.
 */
package app.onboard

import android.widget.Toast
import com.motorola.om.R
import com.motorola.om.presentation.router.OnBoardRouterActivity

/** Shows the onboarding toast on [activity]. */
class ShowToastCoroutine(
    val activity: OnBoardRouterActivity
) {
    operator fun invoke() {
        val toast = Toast(activity)
        with(toast) {
            addCallback(OnBoardToastCallback(activity))
            setText(activity.getString(R.string.space_onboard_toast_message))
            duration = Toast.LENGTH_LONG
            show()
        }
    }
}
