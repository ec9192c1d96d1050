package belnevex.applications.mapper

import com.syletia.jobs.belnevex.shared.candidate.domain.model.JobApplicationAttachmentExtra
import employer.applications.update.JobApplicationAttachment
import employer.applications.update.JobAttachmentSecureUrl
import fragment.ApplicationAttachment

/** A GraphQL attachment (the application's CV, a chat message's file) as the details screen's attachment. */
internal class ApplicationAttachmentMapper {
    /** [isCv] marks the application's CV; no attachment gives none. */
    fun mapAttachment(attachment: ApplicationAttachment?, isCv: Boolean): JobApplicationAttachment? =
        attachment?.let {
            JobApplicationAttachment(
                id = it.id,
                name = it.name,
                url = it.url,
                secureUrl = JobAttachmentSecureUrl(token = it.secureUrl.token, url = it.secureUrl.url),
                extraType = if (isCv) JobApplicationAttachmentExtra.CV else null,
            )
        }
}
