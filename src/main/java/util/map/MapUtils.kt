/*
 * Moves matching entries out of a mutable map and returns them.
 */
package util.map

internal fun <K, V> MutableMap<K, V>.extractEntriesWhere(
    predicate: (MutableMap.MutableEntry<K, V>) -> Boolean,
): Map<K, V> {
    val extracted = mutableMapOf<K, V>()

    entries.forEach{
        if (predicate(it)) {
            extracted[it.key] = it.value
        }
    }
    // Removing after the loop avoids changing entries mid-iteration.
    extracted.keys.forEach { remove(it) }
    return extracted
}
