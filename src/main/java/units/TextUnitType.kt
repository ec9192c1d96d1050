package units

/**
 * The type of a [TextUnit].
 */
@JvmInline
value class TextUnitType internal constructor(@PublishedApi internal val packedValue: Long) {

    /**
     * Any packed value other than the three companion constants prints "Invalid".
     */
    override fun toString(): String = when (this) {
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        em -> "Em"
        else -> "Invalid"
    }

    /**
     * Each type keeps its index in bit 32 and up: Sp is 1 and em is 2. This matches the order of
     * TextUnit's lookup array.
     */
    companion object {
        /**
         * The type to indicate that a value has not been set.
         */
        val Unspecified = TextUnitType(0L)

        /**
         * The type representing the em unit.
         */
        val em = TextUnitType(0x200000000L)

        /**
         * The type representing the sp unit.
         */
        val Sp = TextUnitType(0x100000000L)
    }

}
