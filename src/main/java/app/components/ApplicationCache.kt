package app.components

import android.app.Application

/**
 * A Koin definition of app/di/definitions/ServiceDefinitions.kt holding the application; no caller
 * in the tree uses its members.
 */
class ApplicationCache(val application: Application)
