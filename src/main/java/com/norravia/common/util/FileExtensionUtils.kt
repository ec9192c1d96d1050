package com.norravia.common.util

import android.webkit.MimeTypeMap

/** File name extensions (the members AttachmentHelper and FilePickerBottomSheetFragment call). */
object FileExtensionUtils {
    /** The text after the last dot of [path]; null when the path is null or has no extension. */
    fun getExtension(path: String?): String? = path?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }

    /** The usual file name extension of [mimeType]; null when the type is null or unknown. */
    fun extensionOf(mimeType: String?): String? = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
}
