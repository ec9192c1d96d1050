package numbers

/** Number helpers the formatters call. */
object NumberUtils {
    /** Rounds to the nearest whole number, halves up (437.6 gives 438, 2.5 gives 3). */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
