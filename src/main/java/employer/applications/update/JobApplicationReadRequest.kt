package employer.applications.update

/** Marks one application as read by the employer. */
data class JobApplicationReadRequest(val applicationId: String)
