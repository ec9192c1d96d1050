/*
 * Swaps the pair only when both values parse as numbers and the first is larger; ("10","2")
 * becomes ("2","10").
 */
package app.util.pair

fun Pair<String?, String?>.ensureAscending(): Pair<String?, String?> {
    val first = first?.toDoubleOrNull()
    val second = second?.toDoubleOrNull()
    return if (first != null && second != null && first > second)
        Pair(this.second, this.first)
    else
        this
}
