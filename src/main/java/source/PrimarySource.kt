package source

/**
 * A Koin single of app/module/AppModule.kt; PrimaryRepository takes it.
 */
class PrimarySource
