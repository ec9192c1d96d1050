/*
 * Describes one file attached to a job application; fileName falls back to name, and extraType is
 * null unless it is given.
 */
package employer.applications.update

import com.syletia.jobs.belnevex.shared.candidate.domain.model.JobApplicationAttachmentExtra

data class JobApplicationAttachment(
    val id: String,
    val name: String,
    val fileName: String = name,
    val url: String,
    val secureUrl: JobAttachmentSecureUrl,
    val extraType: JobApplicationAttachmentExtra? = null,
)
