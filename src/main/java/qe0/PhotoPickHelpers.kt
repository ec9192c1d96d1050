package qe0

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia

/*
 * The posting photo screen's picker helpers (PostAdPhotoFragment), nowhere in the tree: written from its calls.
 */

/** The system picker for several photos; the most it lets pick is read when it is launched. */
class MultiPhotoPickContract(private val maxItems: () -> Int) : ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        PickMultipleVisualMedia(maxItems().coerceAtLeast(2)).createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> =
        PickMultipleVisualMedia().parseResult(resultCode, intent)
}

/** The app's page in the system settings, where its permissions are granted. */
object SettingsIntents {
    fun appSettings(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}

object FileUtils {
    /** The media store's id of the image at this path, or null when the store doesn't hold it. */
    fun getMediaId(path: String, resolver: ContentResolver): Long? =
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=?", arrayOf(path), null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null }
}
