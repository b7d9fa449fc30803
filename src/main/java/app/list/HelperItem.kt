package app.list

import android.app.Application

/**
 * An activity-lifecycle listener that ListService calls for every activity of the app.
 */
interface HelperItem : Application.ActivityLifecycleCallbacks
