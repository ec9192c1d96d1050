package pl.velvolin.fragments.postad

import android.widget.ImageView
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
