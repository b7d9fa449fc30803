package app.items

/**
 * Element ordered by SortComparator kind 3, by its [sortKey].
 */
interface SortItem {
    val sortKey: Comparable<*>?
}
