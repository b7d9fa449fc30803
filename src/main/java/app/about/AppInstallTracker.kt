package app.about

import android.app.Application
import android.content.Intent

/**
 * The dashboard's "spaces" sidebar entry (HomeViewModel.spacesRepository). No target activity for
 * it is known in the tree, so intent is null and the entry stays hidden.
 */
class AppInstallTracker(val application: Application) {
    val intent: Intent? = null
}
