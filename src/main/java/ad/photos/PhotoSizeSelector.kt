/*
 * Maps a requested photo size to the nearest of three fixed sizes by width alone and formats the
 * result as a width-x-height string.
 */
package ad.photos

import com.norravia.common.data.ad.PhotoSize

object PhotoSizeSelector {
    val SMALL = PhotoSize(94, 72)
    val MEDIUM = PhotoSize(261, 203)
    val LARGE = PhotoSize(644, 461)
    private val ALL_SIZES = listOf(SMALL, MEDIUM, LARGE)

    fun getClosestSizeString(photoSize: PhotoSize): String {
        var closestSize = SMALL
        var smallestDiff = Int.MAX_VALUE
        val width = photoSize.width

        ALL_SIZES.asSequence().forEach{ size ->
            val diff = Math.abs(width - size.width)
            // Only width counts; width 400 is 139 from MEDIUM and 244 from LARGE, so it returns
            // "261x203".
            if (smallestDiff > diff) {
                smallestDiff = diff
                closestSize = size
            }
        }

        return "${closestSize.width}x${closestSize.height}"
    }
}
