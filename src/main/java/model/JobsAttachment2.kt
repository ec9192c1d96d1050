package model

/**
 * A file the candidate sends with an application (their CV or another attachment), as the apply
 * form holds it: its name and id, the address and token it is downloaded with, and when it was
 * uploaded (the CV card shows the name as its title and the upload date below it, as the profile's
 * CV card does).
 */
data class JobsAttachment2(
    val id: String,
    val fileName: String,
    val url: String = "",
    val token: String = "",
    val createdAt: String = "",
    val fileType: String = ""
) {
    /** The form of the profile's CV as the candidate-profile mapper reads it: path, type, CV id. */
    constructor(fileName: String, filePath: String, fileType: String, cvId: String = "", createdAt: String = "") :
        this(id = cvId, fileName = fileName, url = filePath, createdAt = createdAt, fileType = fileType)

    val cvId: String get() = id
    val filePath: String get() = url

    val title: String get() = fileName
    val subtitle: String get() = createdAt

    val isValid: Boolean get() = id.isNotBlank() && fileName.isNotBlank()
}
