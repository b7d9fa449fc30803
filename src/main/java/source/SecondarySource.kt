package source

/**
 * A Koin single of app/module/AppModule.kt; SecondaryRepository takes it.
 */
class SecondarySource
