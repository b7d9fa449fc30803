package app.entries

/**
 * Element ordered by SortComparator kind 2, by its [sortKey].
 */
interface SortEntry {
    val sortKey: Comparable<*>?
}
