/*
 * Describes an uploaded jobs file and checks that it has a name, an id and a supported document
 * extension.
 */
package app.jobs.model

data class JobsAttachment(
        val fileName: String,
        val fileId: String,
        val fileUrl: String = "",
        val fileToken: String = "",
        val createdAt: String = "",
        var isSent: Boolean = false
) {

    companion object {
        private val SUPPORTED_EXTENSIONS = listOf(".pdf", ".docx", ".odt")
    }

    fun hasNameAndId() = fileId.isNotBlank() && fileName.isNotBlank()
    /**
     * Matching ignores case, so CV.PDF and cv.pdf both pass.
     */
    fun hasSupportedExtension() = SUPPORTED_EXTENSIONS.any {
        fileName.endsWith(
            it,
            ignoreCase = true
        )
    }

    fun isValidAttachment() = hasNameAndId() && hasSupportedExtension()
}
