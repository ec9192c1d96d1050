/*
 * Builds the attachment list of a candidate application from the attachments of its messages and
 * an optional profile attachment, then copies the application details into a CandidateApplication
 * with that list. A CV is searched for only in the first message's attachments. The result lists
 * the CV first, then the profile attachment, then every other non-null message attachment in
 * message order.
 */
package jobs.application

import com.syletia.jobs.belnevex.shared.candidate.domain.model.JobApplicationAttachmentExtra
import employer.applications.update.CandidateApplication
import employer.applications.update.JobApplicationDetails
import employer.applications.update.JobApplicationAttachment as JobAttachment

internal class PelveTiaDetailsMapper {

    fun buildAttachments(
        messagesAttachments: List<List<JobAttachment?>?>,
        profileAttachment: JobAttachment?,
    ): List<JobAttachment> {
        // Only the first message list is searched for the CV, and the first entry with extra type
        // CV is taken; a null or empty first list gives no CV.
        val cvAttachment =
            findCvAttachment(messagesAttachments.firstOrNull())
        val filteredAttachments = filterAttachments(messagesAttachments, cvAttachment)
            .toMutableList()

        // Inserting the profile at 0 and then the CV at 0 puts the CV ahead of the profile; for
        // example messages [[A, CV1], null, [B]] with profile P give [CV1, P, A, B].
        profileAttachment?.let { filteredAttachments.add(0, it) }
        cvAttachment?.let { filteredAttachments.add(0, it) }

        return filteredAttachments
    }

    private fun findCvAttachment(messagesAttachments: List<JobAttachment?>?): JobAttachment? =
        messagesAttachments?.firstOrNull { it?.extraType == JobApplicationAttachmentExtra.CV }

    private fun filterAttachments(
        messageAttachments: List<List<JobAttachment?>?>,
        cvAttachment: JobAttachment?,
    ): List<JobAttachment> {
        val attachments = messageAttachments
            .filterNotNull()
            .flatten()
            .filterNotNull()
            .toMutableList()

        // Removes only the first element equal to the CV, so it is not listed twice once it is
        // moved to the front.
        cvAttachment?.let { attachments.remove(it) }

        return attachments
    }

    fun createDetailsWithAttachments(
        details: JobApplicationDetails,
        messagesAttachments: List<List<JobAttachment?>?>,
        profileAttachment: JobAttachment?,
    ): CandidateApplication {
        // Every field of the details except attachments is copied unchanged.
        val attachments = buildAttachments(
            messagesAttachments = messagesAttachments,
            profileAttachment = profileAttachment,
        )
        return CandidateApplication(
            id = details.id,
            offerId = details.offerId,
            postedAt = details.postedAt,
            isRead = details.isRead,
            unreadMessages = details.unreadMessages,
            candidate = details.candidate,
            candidateStatus = details.candidateStatus,
            rate = details.rate,
            status = details.status,
            note = details.note,
            attachments = attachments,
            questions = details.questions,
        )
    }
}
