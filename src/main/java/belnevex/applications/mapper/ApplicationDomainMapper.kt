/*
 * Converts the GraphQL application details fragment, and the note returned by the edit-note
 * mutation, into the domain's application, candidate, note and question models. mapApplication is
 * the entry point. It copies plain fields directly and formats dates through DateUtils. It hands
 * enum conversion to ApplicationEnumMapper and the CV to ApplicationAttachmentMapper, and reuses
 * this class's own note, rate, status and question methods for those fields.
 */
package belnevex.applications.mapper

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import app.graphql.operations.ApplicationEditNoteMutation
import fragments.ApplicationDetailsFragment
import employer.applications.update.CandidateDetails
import employer.applications.update.JobApplicationDetails
import employer.applications.update.JobApplicationNote
import employer.applications.update.JobApplicationQuestion
import date.DateUtils
import h30.ApplicationEnumMapper

internal class ApplicationDomainMapper(
    private val dateUtils: DateUtils,
    private val applicationMapper: ApplicationEnumMapper,
    private val applicationAttachmentMapper: ApplicationAttachmentMapper
) {
    fun mapApplication(response: ApplicationDetailsFragment): JobApplicationDetails = JobApplicationDetails(
        id = response.id,
        offerId = response.jobAdId,
        postedAt = dateUtils.formatDate(response.postedAt),
        isRead = response.read,
        unreadMessages = response.unreadMessagesCount,
        candidate = CandidateDetails(
            id = response.candidate.id,
            firstName = response.candidate.firstName,
            lastName = response.candidate.lastName,
            email = response.candidate.email,
            phoneNumber = response.candidate.phoneNumber,
        ),
        candidateStatus = applicationMapper.toCandidateStatus(
            isRemoved = response.candidate.isRemoved,
            isCancelled = response.isCancelled,
            isReapplied = response.isReApplication
        ),
        rate = mapRate(response.rate),
        status = mapStatus(response.status),
        note = mapAuthor(response.note),
        cv = applicationAttachmentMapper.mapAttachment(response.cv?.applicationAttachment, true),
        questions = mapAttachments(response.userAnswers)
    )

    fun mapNote(
        note: ApplicationEditNoteMutation.Note
    ): JobApplicationNote = JobApplicationNote(
        content = note.content,
        updatedAt = dateUtils.formatUpdatedAt(note.updatedAt),
    )

    /**
     * Accepts a null note and still returns a JobApplicationNote, with null content and whatever
     * DateUtils formats from a null updatedAt.
     */
    fun mapAuthor(
        author: ApplicationDetailsFragment.Note?
    ): JobApplicationNote = JobApplicationNote(
        content = author?.content,
        updatedAt = dateUtils.formatUpdatedAt(author?.updatedAt),
    )

    /**
     * Null entries are dropped, and null or blank answer values are removed, so values ["a", null,
     * " "] become ["a"]. A question answered only with blanks keeps its label with an empty answer
     * list.
     */
    fun mapAttachments(
        questions: List<ApplicationDetailsFragment.UserAnswer?>
    ): List<JobApplicationQuestion> = questions.filterNotNull().map { question ->
        JobApplicationQuestion(
            label = question.questionLabel,
            answers = question.values.filterNotNull().filter { it.isNotBlank() }
        )
    }

    fun mapRate(rate: ApplicationRate): JobApplicationRate = applicationMapper.toJobApplicationRate(rate)

    fun mapStatus(status: ApplicationStatus): JobApplicationStatus = applicationMapper.toJobApplicationStatus(status)
}
