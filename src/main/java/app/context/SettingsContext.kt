package app.context

import android.content.Context

/**
 * The context that settings use cases read and write the system settings through.
 */
class SettingsContext(val context: Context)
