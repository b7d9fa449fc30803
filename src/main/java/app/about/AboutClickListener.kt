package app.about

import android.content.Intent
import android.view.View
import com.motorola.om.presentation.ui.draweroptions.AboutActivity
import com.motorola.om.presentation.ui.license.OpenSourceLicenseActivity

// action 0 closes the screen, any other value opens the open source licenses
class AboutClickListener(
    private val activity: AboutActivity,
    private val action: Int
) : View.OnClickListener {
    /**
     * The licenses intent is explicit, built with this activity as context, so it targets
     * OpenSourceLicenseActivity by class.
     */
    override fun onClick(v: View?) {
        activity.run {
            when (action) {
                0 -> finish()
                else -> startActivity(Intent(this, OpenSourceLicenseActivity::class.java))
            }
        }
    }
}
