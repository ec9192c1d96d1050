package employer.applications.update

/** The employer's note on one application (null: no note). */
data class JobApplicationNoteUpdate(val applicationId: String, val content: String?)
