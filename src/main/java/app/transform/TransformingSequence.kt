package app.transform

/** Applies a transformation function to each element from the base sequence */
class TransformingSequence<T>(val source: Sequence<T>, val transformer: (T) -> T) : Sequence<T> {
    /**
     * A new iterator is created on every call.
     */
    override fun iterator() = TransformingIterator(this)
}
