/*
 * Forwards each activity-lifecycle event the application reports to every HelperItem of the
 * injected HelperList, one after another in list order, passing the same activity and bundle on
 * unchanged. With an empty list every callback does nothing.
 */
package app.list

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The application's activity-lifecycle callbacks: each event is handed on to every item of
 * [helperList], in its order.
 */
class ListService(private val helperList: HelperList) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        helperList.items.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        helperList.items.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        helperList.items.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        helperList.items.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        helperList.items.forEach { it.onActivityStopped(activity) }
    }

    /**
     * The same outState bundle goes to each item in turn, so an item sees whatever earlier items
     * wrote into it.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        helperList.items.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        helperList.items.forEach { it.onActivityDestroyed(activity) }
    }
}
