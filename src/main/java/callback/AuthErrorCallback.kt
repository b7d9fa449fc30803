package callback

/**
 * Receives the error code of a failed authentication prompt (-1 for a rejected attempt).
 */
typealias AuthErrorCallback = (Int) -> Any?
