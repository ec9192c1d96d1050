/*
 * Multi-select photo picker contract that reads its item limit from the maxItems lambda each time
 * it builds an intent, clamped to the platform maximum. The constructor passes the clamped
 * Int.MAX_VALUE as the base limit, and createIntent then replaces EXTRA_PICK_IMAGES_MAX with the
 * current value.
 */
package com.norravia.chat.utils

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class PickImagesContract(
    context: Context,
    private val maxItems: () -> Int
) : ActivityResultContracts.PickMultipleVisualMedia(clampMaxItems(context, Int.MAX_VALUE)) {

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = super.createIntent(context, input)
        // Only the system photo picker action gets the extra; other intents from the parent are
        // returned unchanged.
        if (intent.action == MediaStore.ACTION_PICK_IMAGES) {
            intent.putExtra(
                MediaStore.EXTRA_PICK_IMAGES_MAX,
                clampMaxItems(context, maxItems())
            )
        }
        return intent
    }

    companion object {
        fun clampMaxItems(context: Context, maxItems: Int): Int {
            // Without the photo picker there is no platform limit to apply, so the requested count
            // is returned as is.
            if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
                return maxItems
            }

            // If the platform limit can't be read, the requested count is used, so minOf returns
            // it unchanged; for example, a request of 50 against a limit of 100 gives 50.
            val maxLimit = runCatching { MediaStore.getPickImagesMaxLimit() }.getOrDefault(maxItems)
            return minOf(maxItems, maxLimit)
        }
    }
}
