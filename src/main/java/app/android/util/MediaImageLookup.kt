/*
 * Finds the MediaStore image row whose DATA path matches filePath and returns its _ID. It returns
 * 0 when no row matches, when the query returns null or when any exception is thrown.
 */
package app.android.util

import android.content.ContentResolver
import android.provider.MediaStore

object MediaImageLookup {

    @JvmStatic
    fun getImageIdByPath(filePath: String, contentResolver: ContentResolver): Long {
        var imageId = 0L
        runCatching {
            // filePath is used as the LIKE pattern, so % and _ in it act as wildcards; only the
            // first matching row is read.
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                "${MediaStore.Images.Media.DATA} LIKE ?",
                arrayOf(filePath),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                }
            }
        }
        return imageId
    }

}
