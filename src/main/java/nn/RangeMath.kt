package nn

/** The range slider's arithmetic (written from RangeChooser's calls). */
object RangeMath {
    /** The range in ascending order: 900..100 becomes 100..900. */
    fun ordered(range: IntRange): IntRange =
        if (range.first > range.last) range.last..range.first else range

    /** The range kept inside [bounds]. */
    fun clamp(range: IntRange, bounds: IntRange): IntRange =
        range.first.coerceIn(bounds)..range.last.coerceIn(bounds)

    /** The range as the slider takes it. */
    fun toRange(range: IntRange): ClosedFloatingPointRange<Float> = range.first.toFloat()..range.last.toFloat()
}
