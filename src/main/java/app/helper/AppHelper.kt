package app.helper

/**
 * A Koin factory of app/di/modules/AppModule.kt; no caller in the tree uses its members.
 */
class AppHelper
