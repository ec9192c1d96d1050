package bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.syletia.olx.posting.domain.ImageRotation

/** Decodes a photo file for display (written from its caller, ImageView.loadImage). */
object BitmapLoader {
    /**
     * The file at [path], scaled down by a power of two while both sides stay at least
     * [minWidthInPx] x [minHeightInPx], then turned by [rotate]; null when the file can't be decoded.
     */
    fun decodeBitmap(path: String, minWidthInPx: Int, minHeightInPx: Int, rotate: ImageRotation): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= minWidthInPx && bounds.outHeight / (sampleSize * 2) >= minHeightInPx) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: return null
        if (rotate.value == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotate.value.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
