package pl.velvolin.fragments.postad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fixeads.olxportugal.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bitmaps.BitmapLoader
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.withContext
import com.syletia.olx.posting.domain.ImageRotation
import viewutils.fadeIn

suspend fun ImageView.loadImage(
    dispatchers: AppCoroutineDispatchers,
    path: String,
    minWidthInPx: Int,
    minHeightInPx: Int,
    rotate: ImageRotation
) {
    // The tag marks the latest request, so a stale result is dropped
    tag = path

    val srcBitmap = withContext(dispatchers.io) {
        // A failed decode gives null, so the view keeps its current image.
        runCatching {
            BitmapLoader.decodeBitmap(path, minWidthInPx, minHeightInPx, rotate)
        }.getOrNull()
    }

    srcBitmap?.let {
        // A newer call changed the tag in the meantime, so this bitmap is never shown and is
        // recycled at once.
        if (tag == path) {
            fadeIn(500L)
            setImageBitmap(it)
        } else {
            it.recycle()
        }
    }
}

suspend fun ImageView.loadImageSquare(
    dispatchers: AppCoroutineDispatchers,
    path: String,
    sizeInPx: Int,
    rotation: ImageRotation
) = loadImage(dispatchers, path, sizeInPx, sizeInPx, rotation)

/**
 * One photo box of the posting form's photo row (PostAdPhotoFragment), nowhere in the tree: written
 * from its calls. It shows the photo file, a progress while it waits or uploads, and whether it is
 * the ad's main photo; a failed upload shows without the progress (a click retries, set by the fragment).
 */
class PhotoViewHolder(context: Context, container: ViewGroup, private val dispatchers: AppCoroutineDispatchers) {
    val root: View = LayoutInflater.from(context).inflate(R.layout.item_post_ad_photo, container, false)
    val imageView: ImageView = root.findViewById(R.id.photo)
    private val progress: View = root.findViewById(R.id.progress)
    private val mainPhotoLabel: View = root.findViewById(R.id.mainPhotoLabel)
    private val size = context.resources.getDimensionPixelSize(R.dimen.post_ad_photo_size)

    /** The holder's place in the row (the drop target's index). */
    var index = 0
        private set

    fun bind(path: String, rotation: ImageRotation) {
        CoroutineScope(dispatchers.main).launch { imageView.loadImageSquare(dispatchers, path, size, rotation) }
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setMainPhoto(isMain: Boolean) {
        mainPhotoLabel.visibility = if (isMain) View.VISIBLE else View.GONE
    }

    fun showWaiting() = showProgress(true)
    fun showUploadStart() = showProgress(true)
    fun showUploadProgress() = showProgress(true)
    fun showUploaded() = showProgress(false)
    fun showUploadError() = showProgress(false)

    private fun showProgress(shown: Boolean) {
        progress.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
