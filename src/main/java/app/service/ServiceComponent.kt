package app.service

/**
 * A component the Koin graph provides; DependencyProvider looks it up by this type (index 26).
 * No code in the tree uses any member of it.
 */
interface ServiceComponent
