/*
 * A single observer function for OnBoardRouterActivity, where type decides how each observed value
 * is read. Type 0 treats the value as a lid state and may cut the launch short. Type 1 treats it
 * as a loading flag and swaps the progress indicator with the continue button. Any other type
 * treats it as an Intent, starts it inside the app's own package and finishes the activity.
 */
package app.onboard

import android.content.Intent
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.router.OnBoardRouterActivity
import extensions.gone
import extensions.visible

/** Handles the values observed by [activity]; [type] selects the handler. */
class RouterResultHandler(
    val activity: OnBoardRouterActivity,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A nullable cast, so a null emission passes through, but a value of another type
                // throws ClassCastException.
                val lidState = p1 as Int?
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "Update lid state: $lidState")
                }
                if (lidState != null) {
                    val job = activity.launchJob
                    // Routes only when launchJob is set and still active and the lid state is 1;
                    // a null state is only logged.
                    if (job != null && job.isActive && lidState == 1) {
                        // Cancels the pending launch job before calling route() directly on the
                        // activity.
                        activity.launchJob?.cancel(null)
                        activity.route()
                    }
                }
            }
            1 -> {
                // Both null and false take the else branch, which shows the continue button.
                val isLoading = p1 as Boolean?
                if (isLoading == true) {
                    activity.viewBinding.progress.visible()
                    activity.viewBinding.continueButton.gone()
                } else {
                    activity.viewBinding.progress.gone()
                    activity.viewBinding.continueButton.visible()
                }
            }
            else -> {
                // A non-null cast, so a null value throws here.
                val intent = p1 as Intent
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "Route to ${intent.action}")
                }
                // setPackage limits intent resolution to this app, so the action cannot resolve to
                // an activity of another app.
                intent
                    .setPackage(activity.packageName)
                    .also { activity.startActivity(it) }
                activity.finish()
            }
        }
    }
}
