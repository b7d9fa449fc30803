package app.application

import android.app.Application

/**
 * The application, as a Koin single (app/di/modules/AppModule.kt); ListRepository takes it. No
 * caller in the tree reads more than the application itself.
 */
class ApplicationService(val application: Application)
