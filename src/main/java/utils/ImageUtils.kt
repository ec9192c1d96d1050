package utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** The posting form's photo decoding for upload (written from PostingDataProviderImpl's calls). */
object ImageUtils {

    /** The photo's width and height in pixels, read without decoding it (0 x 0 when it can't be read). */
    fun getImageDimensions(path: String): Pair<Int, Int> {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        return bounds.outWidth.coerceAtLeast(0) to bounds.outHeight.coerceAtLeast(0)
    }

    /**
     * The photo decoded at the largest power-of-two reduction that still covers [maxWidth] x
     * [maxHeight]; with [exact], then scaled down to fit within them. Gives the bitmap (null when
     * the file can't be decoded) and the reduction used.
     */
    fun decodeScaledBitmap(path: String, maxWidth: Int, maxHeight: Int, exact: Boolean = false): Pair<Bitmap?, Int> {
        val (width, height) = getImageDimensions(path)
        var sampleSize = 1
        while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        if (!exact || bitmap == null || (bitmap.width <= maxWidth && bitmap.height <= maxHeight)) {
            return bitmap to sampleSize
        }
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        if (scaled !== bitmap) bitmap.recycle()
        return scaled to sampleSize
    }
}
