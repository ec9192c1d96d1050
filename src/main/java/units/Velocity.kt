package units

/**
 * Holds two dimensional velocity in pixels per second.
 */
@JvmInline
value class Velocity(
        /**
         * The horizontal and vertical components, stored as the raw bits of two floats.
         */
        @PublishedApi
        internal val packedValue: Long) {

    /**
     * The horizontal component of the [Velocity] in pixels per second.
     */
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The vertical component of the [Velocity] in pixels per second.
     */
    val y: Float get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Returns a copy of this [Velocity] with the given components replaced.
     */
    fun copy(
            x: Float = Float.fromBits((packedValue shr 32).toInt()),
            y: Float = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    ): Velocity =
            Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

    /**
     * Returns the vector sum of two [Velocity]s in pixels per second.
     */
    inline operator fun plus(other: Velocity): Velocity =
            Velocity(((x + other.x).toRawBits().toLong() shl 32) or
                    ((y + other.y).toRawBits().toLong() and 0xFFFFFFFFL))

    /**
     * Returns the vector difference of two [Velocity]s in pixels per second.
     */
    inline operator fun minus(other: Velocity): Velocity =
            Velocity(((x - other.x).toRawBits().toLong() shl 32) or
                    ((y - other.y).toRawBits().toLong() and 0xFFFFFFFFL))

    /**
     * Both components scale by the same factor. The low word is masked because a negative y's raw
     * bits sign-extend in toLong, and without the mask they would overwrite x in the high word.
     */
    inline operator fun times(operand: Float): Velocity =
            Velocity(((x * operand).toRawBits().toLong() shl 32) or
                    ((y * operand).toRawBits().toLong() and 0xFFFFFFFFL))

    /**
     * The output looks like "(1.5, -2.0) px/sec". Components print with Float.toString, so NaN and
     * Infinity show as text.
     */
    override fun toString() = "($x, $y) px/sec"

    /**
     * All-zero bits decode to +0.0f for both components, so Zero.x == 0f and Zero.y == 0f.
     */
    companion object {
        /**
         * A velocity with zero horizontal and vertical components.
         */
        val Zero = Velocity(0x0L)
    }
}
