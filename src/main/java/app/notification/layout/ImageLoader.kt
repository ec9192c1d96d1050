/*
 * Fetches an image from a URL synchronously through Coil's shared image loader, fits it into a
 * 512x512 box decoded as RGB_565, and returns the raw Bitmap for notification layouts.
 */
package app.notification.layout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.executeBlocking
import coil.request.ImageRequest
import coil.size.Scale
import transformation.ImageTransformation

object ImageLoader {

    fun loadBitmap(
        context: Context,
        imageUrl: String,
        useTransparentBackground: Boolean
    ): Bitmap? {
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .scale(Scale.FIT)
            .size(512, 512)
            .bitmapConfig(Bitmap.Config.RGB_565)

        if (useTransparentBackground) {
            request.transformations(ImageTransformation())
        }

        // Blocks the calling thread until the request finishes; the result is null when the
        // drawable is not a BitmapDrawable, including when it is null.
        val result = Coil.imageLoader(context).executeBlocking(request.build())
        val drawable = result.drawable
        return (drawable as? BitmapDrawable)?.bitmap
    }
}
