/*
 * Carries the input for setting one application's note; content may be null.
 */
package employer.applications.update

data class JobApplicationNoteParams(
    val applicationId: String,
    val content: String?,
)
