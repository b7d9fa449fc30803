package app.device

/**
 * A Koin single of app/di/modules/AppModule.kt. Its definition needs the Android application
 * although this service takes nothing; no caller in the tree uses its members.
 */
class PowerService
