package repository

import source.PrimarySource

/**
 * A Koin factory of app/module/AppModule.kt over the single PrimarySource.
 */
class PrimaryRepository(val source: PrimarySource)
