package com.norravia.common.util

/** File name extensions (the member AttachmentHelper calls). */
object FileExtensionUtils {
    /** The text after the last dot of [path]; null when the path is null or has no extension. */
    fun getExtension(path: String?): String? = path?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
}
