/*
 * Photo size presets and helpers: fixed width and height pairs, a scale taken from the screen's
 * shorter dimension, and shorter or longer side lookups on a PhotoSize.
 */
package ad.photos

import android.content.Context
import com.norravia.common.data.ad.PhotoSize
import kotlin.math.max
import kotlin.math.min

val SMALL_PAIR = Pair(200, 150)
val MEDIUM_PAIR = Pair(470, 220)
val LARGE_PAIR = Pair(950, 450)
val EMPTY_PAIR = Pair(0, 0)

fun getScreenScale(context: Context): Float {
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels.toFloat()
    val screenHeight = displayMetrics.heightPixels.toFloat()
    // A 1080x2400 screen gives 1080 / 1000 = 1.08.
    return min(screenWidth, screenHeight) / 1000f
}

fun PhotoSize.minSide() = min(width, height)
fun PhotoSize.maxSide() = max(width, height)
fun PhotoSize.longerSide() = maxSide()
fun PhotoSize.shorterSide() = minSide()
