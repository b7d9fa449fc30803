package drawer

import android.widget.TextView
import com.motorola.om.R
import com.motorola.om.presentation.ui.draweroptions.AboutActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the app's version name off the main thread and shows it in the About screen's version
 * line, which sits inside the kept content layout.
 */
class AboutCoroutine(private val activity: AboutActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        withContext(Dispatchers.Main) {
            activity.binding.contentLayout.findViewById<TextView>(R.id.layout_about_version)?.text =
                activity.getString(R.string.about_version, versionName)
        }
    }
}
