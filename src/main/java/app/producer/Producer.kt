package app.producer

/**
 * A zero-argument function that produces a value: a host object, a view model or the action run
 * once a prompt succeeds.
 */
typealias Producer = () -> Any?
