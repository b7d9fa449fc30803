/*
 * Finds the next match at or after a start index as Pair(index, length), or null if there is none.
 * Mode 0 casts candidates to a CharArray and matches any single char; other modes cast them to a
 * list of strings.
 */
package app.text.search

internal class SearchFunction(
    private val candidates: Any,
    private val ignoreCase: Boolean,
    private val mode: Int,
) : (CharSequence, Int) -> Pair<Int, Int>? {

    override fun invoke(sequence: CharSequence, startIndex: Int) =
        if (mode == 0) {
            indexOfChar(sequence, startIndex)
        } else {
            searchCandidates(sequence, startIndex)
        }

    private fun indexOfChar(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        @Suppress("UNCHECKED_CAST")
        candidates as CharArray

        val index = sequence.indexOfAny(candidates, startIndex, ignoreCase)
        return if (index < 0) null else Pair(index, 1)
    }

    private fun searchCandidates(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        @Suppress("UNCHECKED_CAST")
        candidates as List<String>

        // One case-sensitive string takes a direct indexOf shortcut.
        if (!ignoreCase && candidates.size == 1) {
            val text = candidates.single()
            val index = sequence.indexOf(text, startIndex, ignoreCase = false)
            return if (index < 0) null else Pair(index, text.length)
        }
        // Indices run up to length inclusive; at each one the first listed candidate that matches
        // wins, so ["a", "ab"] on "ab" gives Pair(0, 1).
        val indices = (startIndex.coerceAtLeast(0)..sequence.length)

        return indices.firstNotNullOfOrNull { index ->
            candidates.find { sequence.regionMatches(index, it, 0, it.length, ignoreCase) }
                ?.let { Pair(index, it.length) }
        }
    }
}
