/*
 * Loads the device's image folders from MediaStore and publishes them through a StateFlow,
 * alongside photo-picker settings restored from the saved state. Callers invoke loadImageBuckets,
 * which runs on the IO dispatcher, groups image rows by parent directory, prepends an all-photos
 * entry and replaces the flow's value. Until that finishes, bucketsState holds an empty array.
 */
package pl.velvolin.data

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dispatchers.AppCoroutineDispatchers
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.StringRes

class MultiPhotoChooserViewModel(
    app: Application,
    private val dispatchers: AppCoroutineDispatchers,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(app) {

    /**
     * Restored from SavedStateHandle keys; when a key is absent the defaults are an empty list, 8,
     * null and false. Setters are private, so only this class can change them.
     */
    var photos: ArrayList<NewAdvertPhoto> = savedStateHandle["currentPhotos"] ?: arrayListOf()
        private set
    var maxPhotosToSelectCount: Int = savedStateHandle["maxPhotosToSelectCount"] ?: 8
        private set
    var maxPhotosCountOverall: Int? = savedStateHandle["maxPhotosCountOverall"]
        private set
    var cameraOnStartup: Boolean = savedStateHandle["cameraOnStartup"] ?: false
        private set

    private val buckets: MutableStateFlow<Array<ImageBucket>> = MutableStateFlow(
        emptyArray<ImageBucket>()
    )
    val bucketsState = buckets.asStateFlow()

    fun loadImageBuckets() {
        viewModelScope.launch(dispatchers.io) {
            val ctx: Context = getApplication()

            // LinkedHashMap keeps cursor order, so the folders appear in query order after the
            // all-photos entry inserted at index 0.
            val data = getImageBuckets(ctx).values.toMutableList()
            val allPhotos = ctx.getString(StringRes.all_photos)
            data.add(0, ImageBucket(allPhotos))

            buckets.value = data.toTypedArray()
        }
    }

    /**
     * Keys each bucket by the image's parent directory. Rows for /sdcard/DCIM/Camera/a.jpg and
     * b.jpg yield one bucket keyed /sdcard/DCIM/Camera, named from the first row seen.
     */
    private suspend fun getImageBuckets(context: Context): Map<String, ImageBucket> {
        val bucketsMap = LinkedHashMap<String, ImageBucket>()

        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA
        )
        // A SecurityException from the query ends the scan, and whatever buckets were gathered so
        // far, possibly none, are returned.
        try {
            withContext(dispatchers.io) {
                val cursor = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // A null folder name becomes an empty string instead of dropping the row.
                        val folderName =
                            cursor.getString(cursor.getColumnIndex(projection[0])) ?: ""
                        val file = cursor.getString(cursor.getColumnIndex(projection[1]))
                        file?.let {
                            val imageFile = File(file)
                            // A file without a parent directory is grouped under an empty-string
                            // key.
                            val path = imageFile.parent ?: ""
                            // Rows whose file no longer exists on disk are skipped, so stale
                            // MediaStore entries create no bucket.
                            if (imageFile.exists() && !bucketsMap.containsKey(path)) {
                                bucketsMap[path] = ImageBucket(folderName, path)
                            }
                        }
                    }
                    cursor.close()
                }
            }
        } catch (ignored: SecurityException) {
        }

        return bucketsMap.toMap()
    }
}
