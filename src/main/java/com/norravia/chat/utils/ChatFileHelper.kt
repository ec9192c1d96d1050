package com.norravia.chat.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date

class ChatFileHelper(private val context: Context) {

    fun getMimeType(extension: String?): String {
        val mime = extension
            ?.takeIf { it.isNotBlank() }
            ?.let(MimeTypeMap.getSingleton()::getMimeTypeFromExtension)

        return mime ?: "*/*"
    }

    fun getExtensionFromMime(mimeType: String?): String? {
        return mimeType
            ?.takeIf { it.isNotEmpty() }
            ?.let(MimeTypeMap.getSingleton()::getExtensionFromMimeType)
    }

    fun getContentType(uri: Uri): String? = resolveMimeType(context, uri)

    /**
     * A null stream or any read error yields an empty array, so an empty result stands for both an
     * empty file and a failed read.
     */
    fun readBytes(uri: Uri): ByteArray =
        runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }
            .getOrNull()
            ?: ByteArray(0)

    fun createImageFile(): File {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        var file: File? = null
        var attempt = 0
        // Tries names until one doesn't exist yet. Attempt 0 has no suffix, then it tries
        // prefix_timestamp_1.jpg, _2 and so on. The timestamp is read again on every pass.
        while (file == null || file.exists()) {
            val name = buildFileName("olx_image", attempt) + ".jpg"
            file = File(pictures, name)
            attempt++
        }
        return file
    }

    /**
     * The authority is the package name plus ".provider" and has to match a FileProvider declared
     * for the app; any failure, including from createImageFile, returns null.
     */
    fun createCaptureTarget(): Pair<File, Uri>? = runCatching {
        val file = createImageFile()
        val authority = "${context.applicationContext.packageName}.provider"
        Pair(file, FileProvider.getUriForFile(context, authority, file))
    }.getOrNull()

    private fun buildFileName(prefix: String, attempt: Int): String {
        val timestamp = createTimestamp()
        return buildString {
            append(prefix)
            append("_")
            append(timestamp)
            if (attempt > 0) {
                append("_")
                append(attempt.toString())
            }
        }
    }

    fun getFileSize(uri: Uri): Long? = getFileSizeFrom(context, uri)

    /**
     * Size stays null if the descriptor is null or opening throws; AssetFileDescriptor.length can
     * also be UNKNOWN_LENGTH (-1).
     */
    fun getFileSizeFrom(context: Context, uri: Uri): Long? {
        var size: Long? = null
        try {
            context.contentResolver.openAssetFileDescriptor(uri, "r").use { size = it?.length }
        } catch (e: IOException) {
            // a length read before a failed close is still returned
        } catch (_: SecurityException) {
        }
        return size
    }

    fun queryDisplayName(uri: Uri): String? = runCatching {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // The moveToFirst result isn't checked, so an empty cursor or a missing column makes
            // getString throw, and runCatching turns that into null.
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }
    }.getOrNull()

    private fun createTimestamp(): String {
        val date = Date()
        // Uses the default locale and avoids colons, so the stamp is usable inside a file name.
        return SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(date)
    }

    companion object {
        /**
         * File URIs are guessed from the name's extension, and every other scheme is asked of the
         * content resolver.
         */
        fun resolveMimeType(context: Context, uri: Uri): String? = if (uri.scheme == "file") {
            URLConnection.guessContentTypeFromName(uri.toString())
        } else {
            context.contentResolver.getType(uri)
        }

        fun isImageMimeType(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image")
    }
}
