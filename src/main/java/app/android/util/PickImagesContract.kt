/*
 * Multi-image photo-picker contract whose limit is read from the maxItems lambda each time an
 * intent is created, so the limit can change between launches.
 */
package app.android.util

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The superclass gets the largest allowed count: getPickImagesMaxLimit() when the picker is
 * available, otherwise Int.MAX_VALUE.
 */
class PickImagesContract(
    private val maxItems: () -> Int,
) : ActivityResultContracts.PickMultipleVisualMedia(
    clampMaxItems(Int.MAX_VALUE),
) {
    override fun createIntent(
        context: Context,
        input: PickVisualMediaRequest,
    ): Intent {
        val intent = super.createIntent(context, input)
        // Only the system ACTION_PICK_IMAGES intent gets the per-launch limit, clamped so that,
        // for example, maxItems() of 500 with a platform limit of 100 sends 100.
        if (intent.action == MediaStore.ACTION_PICK_IMAGES) {
            intent.putExtra(
                MediaStore.EXTRA_PICK_IMAGES_MAX,
                clampMaxItems(maxItems()),
            )
        }
        return intent
    }

    companion object {
        // Caps the count at the system photo picker limit when the picker is available.
        private fun clampMaxItems(maxItems: Int): Int =
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
                minOf(maxItems, MediaStore.getPickImagesMaxLimit())
            } else {
                maxItems
            }
    }
}
