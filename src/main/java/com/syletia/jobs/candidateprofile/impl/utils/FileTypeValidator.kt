/*
 * Checks a picked file against allowed extensions, using either a document-only set or a wider set
 * that adds images and spreadsheets. It also checks the file against a size limit.
 */
package com.syletia.jobs.candidateprofile.impl.utils

object FileTypeValidator {

    private val documentExtensions =
        hashSetOf(
            "doc",
            "pdf",
            "docx",
            "odt",
        )
    private val imageAndDocumentExtensions =
        hashSetOf(
            "jpg",
            "jpeg",
            "png",
            "doc",
            "pdf",
            "xls",
            "docx",
            "xlsx",
            "odt",
        )

    fun isAllowedExtension(
        fileExtension: String,
        isOnlyDocument: Boolean,
    ): Boolean {
        val extension = fileExtension.lowercase()

        return if (isOnlyDocument) {
            documentExtensions.contains(extension)
        } else {
            imageAndDocumentExtensions.contains(extension)
        }
    }

    /**
     * Anything over 4 * 1024 * 1024 = 4,194,304 bytes is too large; exactly that size passes, as
     * does an unknown (null) size.
     */
    fun isTooLarge(fileSize: Long?): Boolean {
        return fileSize?.let { it > 4 * 1024 * 1024 } == true
    }
}
