package lid

import android.content.Context

/**
 * The lid source handed to LidStatusRepository, built from the application (a Koin single of
 * app/di2/ServicesModule.kt). No caller in the tree uses more than its context.
 */
class LidSensorSource(val context: Context)
