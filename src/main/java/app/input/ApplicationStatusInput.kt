package app.input

import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus

/** The status to set on one application (the document's ChangeMultiAppStatusInput). */
data class ApplicationStatusInput(
    val applicationId: String,
    val status: ApplicationStatus
)
