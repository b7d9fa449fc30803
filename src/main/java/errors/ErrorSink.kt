package errors

/**
 * Receives errors handed on by a callback (FragmentCallback kind 1); null is passed on unchanged.
 */
interface ErrorSink {
    fun onError(error: Throwable?)
}
