package com.norravia.common.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** A picked file's name, size and type from its uri (the members AttachmentHelper and FilePickerBottomSheetFragment call). */
object UriFileUtils {
    /** A content uri gives the file's display name, any other uri its path; null when neither can be read. */
    fun getFilePath(context: Context, uri: Uri): String? =
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            runCatching {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                }
            }.getOrNull()
        } else {
            uri.path
        }

    /** The file's length in bytes; null when it cannot be opened. */
    fun getFileSize(context: Context, uri: Uri): Long? =
        runCatching { context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull()

    /** The file's MIME type as its content provider gives it; null when it gives none. */
    fun getMimeType(context: Context, uri: Uri): String? = context.contentResolver.getType(uri)
}
