/*
 * Converts sizes between sp and dp using two paired lookup tables, matching exact entries and
 * interpolating or extrapolating between them. Both directions share one companion routine that
 * binary-searches the source table, so each table must be sorted ascending. The sign of the input
 * is stripped before the search and restored on the result. Equality and hashing compare array
 * contents.
 */
package font.scale

/**
 * A simple Dp<->Sp converter that does simple linear interpolation between defined values
 */
class FontScaleConverter internal constructor(
    private val fromSpValues: FloatArray, private val toDpValues: FloatArray
) : UnitConverter {

    init {
        // Throws IllegalArgumentException for mismatched or empty tables; sort order is not
        // checked here.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.size == 0)) { "Array lengths must match and be nonzero" }
    }

    override fun dpToSp(dp: Float): Float {
        return FontScaleConverter.Companion.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun spToDp(sp: Float): Float {
        return FontScaleConverter.Companion.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null) {
            return false
        }
        if (obj !is FontScaleConverter) {
            return false
        }
        return fromSpValues.contentEquals(obj.fromSpValues) && toDpValues.contentEquals(obj.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + java.util.Arrays.toString(fromSpValues) +
                ", toDpValues=" + java.util.Arrays.toString(toDpValues) +
                '}'
    }

    companion object {
        private fun interpolate(input: Float, from: FloatArray, to: FloatArray): Float {
            val positiveInput = Math.abs(input)
            val sign = Math.signum(input)
            var index = java.util.Arrays.binarySearch(from, positiveInput)
            var result: Float
            if (index >= 0) {
                result = to[index]
            } else {
                // On a miss, binarySearch returns -(insertion point)-1, and these two steps
                // recover the insertion point. For from=[1,2], input 1.5 gives -2, then index 1.
                // Input 3 gives -3, then index 2, which takes the extrapolation branch. Input 0.5
                // gives index 0, the segment starting from zero.
                index++
                index = -index
                if (index - 1 >= from.size - 1) {
                    // Beyond the last point: extrapolate from the last ratio, input keeps its sign
                    val sp = from[from.size - 1]
                    val out = to[to.size - 1]
                    return if (sp == 0f) 0f else input * (out / sp)
                } else {
                    // Sp Interpolation
                    val startSp: Float
                    val endSp: Float

                    // Output Interpolation
                    val startOut: Float
                    val endOut: Float

                    // just starting off
                    if (index - 1 == -1) {
                        startSp = 0f
                        endSp = from[0]
                        startOut = 0f
                        endOut = to[0]
                    } else {
                        startSp = from[index - 1]
                        endSp = from[index]
                        startOut = to[index - 1]
                        endOut = to[index]
                    }
                    result = MathUtils.constrainedMap(
                        startOut,
                        endOut,
                        startSp,
                        endSp,
                        positiveInput
                    )
                }
            }
            // An input of 0 has signum 0, so the result is 0.
            return result * sign
        }
    }
}
