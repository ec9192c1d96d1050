/*
 * Helpers for integer ranges: clamping both ends into a limit, swapping reversed ends, and
 * widening a range to Double bounds.
 */
package app.ranges

infix fun IntRange.coerceRange(limit: IntRange): IntRange {
    return IntRange(
        first.coerceIn(limit),
        last.coerceIn(limit)
    )
}
fun IntRange.normalizeRange(): IntRange {
    return if (first > last) IntRange(last, first) else this
}
fun IntRange.toClosedFloatingRange(): ClosedFloatingPointRange<Double> = first.toDouble().rangeTo(last.toDouble())
