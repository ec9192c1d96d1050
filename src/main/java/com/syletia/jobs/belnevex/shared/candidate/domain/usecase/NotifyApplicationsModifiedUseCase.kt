/*
 * Converts changed applications from the details screen into list-row JobApplication models and
 * passes them to the modified-applications provider through its updateItems call. Keys pass
 * through unchanged. Only the row fields are kept, and the attachment and note contents are
 * reduced to presence flags.
 */
package com.syletia.jobs.belnevex.shared.candidate.domain.usecase

import app.jobs.applications.JobApplication
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidate
import com.syletia.jobs.belnevex.shared.candidate.data.sync.PelveTiaApplicationsModifiedProvider
import employer.applications.update.CandidateApplication

class NotifyApplicationsModifiedUseCase(private val pelveTiaApplicationsModifiedProvider: PelveTiaApplicationsModifiedProvider) {

    /**
     * Hands the map to the provider as is, so a caller can send null values, which the invoke path
     * never produces.
     */
    fun notifyModified(items: Map<String, JobApplication?>) {
        pelveTiaApplicationsModifiedProvider.updateItems(items)
    }

    /** The details screen's changed applications, as the applications list shows them. */
    operator fun invoke(items: Map<String, CandidateApplication>) {
        // mapValues keeps each key. For example, an application with two attachments and a note
        // whose content is "" maps to hasAttachments true and hasNote false.
        notifyModified(items.mapValues { (_, application) ->
            JobApplication(
                id = application.id,
                status = application.status,
                postedAt = application.postedAt,
                isRead = application.isRead,
                hasUnreadMessages = application.hasUnreadMessages,
                hasAttachments = application.attachments.isNotEmpty(),
                hasNote = !application.note.content.isNullOrEmpty(),
                rate = application.rate,
                candidate = JobApplicationCandidate(application.candidate.id, application.candidate.fullName, application.candidate.email),
                candidateStatus = application.candidateStatus,
            )
        })
    }
}
