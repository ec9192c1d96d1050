package com.norravia.common.data.ad

import ad.photos.LARGE_PAIR
import ad.photos.MEDIUM_PAIR
import ad.photos.SMALL_PAIR
import ad.photos.getScreenScale
import android.content.Context
import kotlin.math.roundToInt

/** The size, in pixels, that an ad photo is requested in. */
data class PhotoSize(val width: Int, val height: Int) {

    /** Where the photo is shown: a small thumbnail, a tile of a multi-column list, or full width. */
    enum class Scale { SMALL, MULTI_COLUMN, BIG }

    companion object {
        /** The preset size of [scale], scaled to the device's screen (see getScreenScale). */
        fun create(context: Context, scale: Scale): PhotoSize {
            val (width, height) = when (scale) {
                Scale.SMALL -> SMALL_PAIR
                Scale.MULTI_COLUMN -> MEDIUM_PAIR
                Scale.BIG -> LARGE_PAIR
            }
            val screenScale = getScreenScale(context)
            return PhotoSize((width * screenScale).roundToInt(), (height * screenScale).roundToInt())
        }
    }
}
