package cell

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import app.notification.layout.ImageLoader

/**
 * Loads one image into one view of a notification's layout, in the shape asked for, and then
 * tells its [CellCallback].
 */
class CellBuilder(
    private val contentView: RemoteViews,
    private val viewId: Int,
    private val imageUrl: String,
    private val callback: CellCallback?,
) {
    var circular: Boolean = false
    var rounded: Boolean = false

    interface CellCallback {
        fun onComplete()
    }

    /** Blocks while the image loads; a failed load leaves the view as it was. */
    fun load(context: Context) {
        ImageLoader.loadBitmap(context, imageUrl, false)?.let { bitmap ->
            contentView.setImageViewBitmap(viewId, shape(context, bitmap))
            callback?.onComplete()
        }
    }

    private fun shape(context: Context, bitmap: Bitmap): Bitmap {
        if (!circular && !rounded) return bitmap
        val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
        if (circular) drawable.isCircular = true else drawable.cornerRadius = bitmap.width / 8f
        return drawable.toBitmap(bitmap.width, bitmap.height)
    }
}
