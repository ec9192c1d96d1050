package units

/**
 * A two-dimensional size class used for measuring graphical objects.
 */
@JvmInline
value class Size(val packedValue: Long) {

    /**
     * the width of this [Size]
     */
    val width: Int get() = (packedValue shr 32).toInt()

    /**
     * the height of this [Size]
     */
    val height: Int get() = (packedValue and 0xFFFFFFFFL).toInt()

    /**
     * Width sits in the high 32 bits and height in the low 32, so Size(0x0000000A00000014L) prints
     * "10 x 20".
     */
    override fun toString() = "$width x $height"

    companion object {
        /**
         * A size with zero width and zero height
         */
        val Zero = Size(0L)
    }
}
