package app.lifecycle2

import android.app.Activity

/**
 * What the exit confirmation acts on once confirmed: the host activity, whether the space asks
 * for the password, and the source the stop came from (WIDGET, NOTIFICATION, ...).
 */
class ExitRequest(
    val activity: Activity,
    val requirePassword: Boolean,
    val spaceId: String?
)
