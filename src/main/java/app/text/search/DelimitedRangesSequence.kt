/*
 * A Sequence of IntRange over the input; iteration is handed to DelimitedRangesIterator, which
 * receives this whole object.
 */
package app.text.search

internal class DelimitedRangesSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    override fun iterator() = DelimitedRangesIterator(this)
}
