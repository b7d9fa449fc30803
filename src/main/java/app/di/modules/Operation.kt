package app.di.modules

/**
 * A start-up operation bound in Koin (the components initializers); start() launches its work.
 */
interface Operation {
    fun start()
}
