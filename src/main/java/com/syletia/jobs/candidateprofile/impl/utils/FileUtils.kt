package com.syletia.jobs.candidateprofile.impl.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/**
 * File helpers of the candidate profile (written from their callers: the applications list's view
 * model names an uploaded file by its display name).
 */
object FileUtils {

    /** The file's display name as the content resolver gives it; null when it has none. */
    fun getFileName(uri: Uri, contentResolver: ContentResolver): String? =
        runCatching {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (cursor.moveToFirst() && index >= 0) cursor.getString(index) else null
            }
        }.getOrNull() ?: uri.lastPathSegment
}
