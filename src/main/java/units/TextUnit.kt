package units

/**
 * The `TextUnit` is composed by a [packedValue]. The [type] and the [value] of this text unit are
 * packed into a single Long to avoid boxing.
 */
@JvmInline
value class TextUnit(@PublishedApi internal val packedValue: Long) {

    /**
     * The bits of [packedValue] that hold the index of the [type].
     */
    val typeMask: Long
        get() = packedValue and 0xFF00000000L

    /**
     * Bits 32 to 39 index [units], so an index of 3 or more throws ArrayIndexOutOfBoundsException.
     */
    val type: TextUnitType
        get() = units[typeMask.ushr(32).toInt()]

    /**
     * The low 32 bits are the raw IEEE 754 float bits, so NaN survives packing unchanged.
     */
    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())


    override fun toString() = when (type) {
        TextUnitType.Unspecified -> "Unspecified"
        TextUnitType.Sp -> "$value.sp"
        TextUnitType.em -> "$value.em"
        else -> "Invalid"
    }

    companion object {
        /**
         * The order must match the type indices: 0 is Unspecified, 1 is Sp, 2 is em.
         */
        private val units = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.em)

        /**
         * The [TextUnit] with [value] set to [Float.NaN].
         */
        val Unspecified = pack(0L, Float.NaN)
    }
}

/**
 * Packs a unit type (already shifted into bits 32 to 39, e.g. 0 for Unspecified) and a value (its
 * raw float bits in the low 32 bits) into a [TextUnit].
 */
internal fun pack(unitType: Long, v: Float): TextUnit =
    TextUnit(unitType or (v.toBits().toLong() and 0xFFFFFFFFL))
