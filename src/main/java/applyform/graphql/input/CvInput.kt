package applyform.graphql.input

/** A file sent with an application (written from the attachment mapper): its CV id, name and type. */
data class CvInput(
    val cvId: String,
    val fileName: String,
    val fileType: String,
)
