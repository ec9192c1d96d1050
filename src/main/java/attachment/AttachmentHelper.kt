/*
 * Reads and checks content URIs picked as attachments. It gets their path, extension, name and
 * size through shared utilities, checks them against extension sets and a size limit, and wraps
 * their bytes in an OkHttp request body.
 */
package attachment

import android.content.Context
import android.net.Uri
import com.norravia.common.util.FileExtensionUtils
import com.norravia.common.util.UriFileUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class AttachmentHelper(private val context: Context) {

    companion object {
        @JvmStatic
        val attachmentExtensions: Set<String> =
            HashSet(listOf("jpg", "jpeg", "png", "doc", "pdf", "xls", "docx", "xlsx", "odt"))

        @JvmStatic
        val documentExtensions: Set<String> =
            HashSet(listOf("doc", "pdf", "docx", "odt"))
    }

    private val contentResolver = context.contentResolver

    /**
     * Only the open call is guarded: a failure there or a null stream gives an empty array, while
     * errors during reading still propagate.
     */
    fun readBytes(uri: Uri) =
        runCatching { context.contentResolver.openInputStream(uri) }.getOrNull()?.use { it.readBytes() } ?: ByteArray(0)

    fun getFileExtension(uri: Uri) = FileExtensionUtils.getExtension(getFilePath(uri))

    fun getFilePath(uri: Uri) = UriFileUtils.getFilePath(context, uri)

    fun getFileName(uri: Uri) = uri.getDisplayName(contentResolver) ?: "attachment.${getFileExtension(uri)}"

    fun getFileSize(uri: Uri) = UriFileUtils.getFileSize(context, uri)

    fun toRequestBody(uri: Uri): RequestBody {
        val bytes = readBytes(uri)
        val mediaType = contentResolver.getType(uri)?.toMediaTypeOrNull()
        return bytes.toRequestBody(mediaType)
    }

    /**
     * A null extension is never in the set, so this returns false; the sets must hold lowercase
     * entries to match.
     */
    fun hasAllowedExtension(allowedExtensionSet: Set<String>, uri: Uri): Boolean = getFileExtension(uri)?.lowercase() in allowedExtensionSet

    /**
     * An unknown size counts as failing; the limit is inclusive.
     */
    fun isWithinSize(maxSize: Long, uri: Uri) = getFileSize(uri)?.let { it <= maxSize } ?: false
}
