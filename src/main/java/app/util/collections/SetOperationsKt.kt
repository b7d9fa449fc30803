@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.collections

// Copies the set without the first element equal to [element].
fun <T> minusElement(set: Set<T>, element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(set.size))
    var removed = false
    for (item in set) {
        var keep = true
        // The removed flag keeps this to one match. The result keeps the iteration order of set.
        if (!removed && item == element) {
            removed = true
            keep = false
        }
        if (keep) {
            result.add(item)
        }
    }
    return result
}

fun <T> plusAll(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> {
    // Size is only known up front when the elements form a collection
    val size: Int? = if (elements is Collection<*>) elements.size else null
    // Without a known size the capacity is a guess. For example, 5 elements plus an unsized
    // iterable passes 10 to mapCapacity.
    val capacity = if (size != null) set.size + size else set.size * 2
    val result = LinkedHashSet<T>(mapCapacity(capacity))
    result.addAll(set)
    result.addAll(elements)
    return result
}

fun <T> plusElement(set: Set<T>, element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(set.size + 1))
    result.addAll(set)
    // An element already present leaves size and order unchanged. A new one goes last.
    result.add(element)
    return result
}
