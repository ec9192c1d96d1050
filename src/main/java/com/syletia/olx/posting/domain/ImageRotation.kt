package com.syletia.olx.posting.domain

/** A photo's rotation in quarter turns clockwise; [value] is the angle in degrees. */
enum class ImageRotation(val value: Int) {
    DEGREES_0(0),
    DEGREES_90(90),
    DEGREES_180(180),
    DEGREES_270(270);

    /** The next quarter turn clockwise; after 270 degrees comes 0 again. */
    fun next(): ImageRotation = entries[(ordinal + 1) % entries.size]

    companion object {
        /** The rotation for an angle in degrees, any multiple of 360 added; a non-right angle gives 0. */
        fun fromDegrees(degrees: Int): ImageRotation = fromValue(((degrees % 360) + 360) % 360)

        /** The rotation whose [value] is [value]; 0 degrees for any other number. */
        fun fromValue(value: Int): ImageRotation = entries.firstOrNull { it.value == value } ?: DEGREES_0
    }
}
