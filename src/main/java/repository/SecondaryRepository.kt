package repository

import source.SecondarySource

/**
 * A Koin factory of app/module/AppModule.kt over the single SecondarySource.
 */
class SecondaryRepository(val source: SecondarySource)
