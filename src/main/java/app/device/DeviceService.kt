package app.device

/**
 * A Koin factory of app/di/modules/AppModule.kt. Its definition needs the Android application
 * although this service takes nothing; no caller in the tree uses its members.
 */
class DeviceService
