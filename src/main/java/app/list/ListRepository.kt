package app.list

import android.app.Activity
import android.os.Bundle
import app.application.ApplicationService

/**
 * One of the HelperItems ListService hands the activity events to (bound as HelperItem in
 * app/di/modules/AppModule.kt, a new one for each HelperList). What it does with the events is not
 * known from the tree, so it leaves them alone.
 */
class ListRepository(val applicationService: ApplicationService) : HelperItem {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
