/*
 * Delivers the app list as owner's result and finishes owner, but only while the weakly held
 * activity reference is still set; the list is logged and copied into an array under the apps_list
 * extra.
 */
package allowedapps

import android.content.Intent
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity
import java.lang.ref.WeakReference

class SetResultTask(
        private val owner: AllowedAppsActivity,
        activity: AllowedAppsActivity,
        private val list: MutableList<String>,
) : Runnable {

    private val activityRef: WeakReference<AllowedAppsActivity> = WeakReference(activity)

    override fun run() {
        if (activityRef.get() != null) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) Log.d(tag, "setActivityResult")

            val appNames = list.toTypedArray<String>()

            val appsTag = Logger.tag
            if (Logger.isDebugEnabled) Log.d(appsTag, "New apps Allowed : ${appNames.contentToString()}")

            val resultIntent = Intent()
            resultIntent.putExtra("apps_list", appNames)

            // Copies the id extra from the intent that started owner into the result, defaulting
            // to -1 when it is missing.
            val timerId = owner.intent.getLongExtra("id", -1L)
            resultIntent.putExtra("id", timerId)

            owner.setResult(10, resultIntent)
            owner.finish()
        }
    }
}
