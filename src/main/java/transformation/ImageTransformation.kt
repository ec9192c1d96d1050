package transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import coil.size.Size
import coil.transform.Transformation

/**
 * Draws a loaded image over a white background, so transparent parts of an icon stay readable in
 * a notification's RGB_565 bitmap, which has no alpha channel.
 */
class ImageTransformation : Transformation {
    override val cacheKey: String = ImageTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        Canvas(output).apply {
            drawColor(Color.WHITE)
            drawBitmap(input, 0f, 0f, null)
        }
        return output
    }
}
