package com.norravia.common.util

/** A file name's or path's extension (written from the apply form's attachment helper's call). */
object FileExtensionUtils {

    /** The text after the last dot of the name, null for no path or no dot. */
    fun getExtension(path: String?): String? =
        path?.substringAfterLast('/')?.takeIf { '.' in it }?.substringAfterLast('.')
}
