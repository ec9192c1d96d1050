package pl.velvolin.fragments.postad

import android.view.DragEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import tracking.TrackingScope

/* PostAdPhotoFragment's helpers that stand nowhere in the tree, written from its calls. */

/** Where the ad's photos stand before posting (getPhotoSendStatus). */
enum class PhotoSendStatus { StillSendingPhotos, AllPhotosSent, PhotosSendingError }

/** A photo dropped on a holder moves there: the dragged holder's index is the drag's clip text (setLongClickListener). */
object DragHelper {
    fun setMoveListener(holder: PhotoViewHolder, onMove: (from: Int, to: Int) -> Unit) {
        holder.root.setOnDragListener { _, event ->
            if (event.action == DragEvent.ACTION_DROP) {
                val from = event.clipData?.getItemAt(0)?.text?.toString()?.toIntOrNull() ?: return@setOnDragListener false
                if (from >= 0 && from != holder.index) onMove(from, holder.index)
            }
            true
        }
    }
}

/** The uploaded photo's event: it passed the server's checks. */
fun TrackingScope.putPhotoValidParams() {
    map += "photo_valid" to true
}

/** Which picker the gallery choice opens: the system's photo picker or the app's own chooser (openPhotoPicker). */
fun TrackingScope.putPhotoPickerParams() {
    map += "photo_picker" to if (PickVisualMedia.isPhotoPickerAvailable()) "system" else "app"
}
