package com.norravia.common.util

import android.content.Context
import android.net.Uri
import java.io.IOException

/**
 * A picked file's path and size from its Uri (written from the apply form's attachment helper's
 * calls); null where the content resolver can't tell.
 */
object UriFileUtils {

    fun getFilePath(context: Context, uri: Uri): String? = uri.path

    fun getFileSize(context: Context, uri: Uri): Long? = try {
        context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    }
}
