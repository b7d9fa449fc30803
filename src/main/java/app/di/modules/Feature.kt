package app.di.modules

/**
 * An app-wide feature bound in Koin; MotoOmApplication initializes every one at start.
 */
interface Feature {
    fun initialize()
}
