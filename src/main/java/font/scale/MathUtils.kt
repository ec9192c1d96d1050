package font.scale

/**
 * Range mapping used by [FontScaleConverter] between its table points.
 */
internal object MathUtils {
    private fun lerp(start: Float, stop: Float, amount: Float): Float = start + (stop - start) * amount

    private fun lerpInvSat(a: Float, b: Float, value: Float): Float =
        ((value - a) / (b - a)).coerceIn(0f, 1f)

    /**
     * Maps [value] from the range [valueMin]..[valueMax] onto [rangeMin]..[rangeMax]; values
     * outside the first range give the nearest end of the second.
     */
    fun constrainedMap(rangeMin: Float, rangeMax: Float, valueMin: Float, valueMax: Float, value: Float): Float =
        lerp(rangeMin, rangeMax, lerpInvSat(valueMin, valueMax, value))
}
