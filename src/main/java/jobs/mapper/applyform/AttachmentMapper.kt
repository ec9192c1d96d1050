package jobs.mapper.applyform

import applyform.graphql.CandidateProfileDataQuery
import applyform.graphql.input.CvInput
import app.ad.mapping.JobAdDateFormatter
import com.syletia.jobs.applyform.impl.applyform.domain.model.attachments.ApolloJobsAttachment
import model.JobsAttachment2 as JobsAttachment

/**
 * Converts between form attachments, GraphQL inputs and stored CV data.
 */
class AttachmentMapper(private val applyFormDateFormatter: JobAdDateFormatter) {
    fun mapAttachment(jobsAttachment: JobsAttachment): CvInput =
        CvInput(
            jobsAttachment.cvId,
            jobsAttachment.fileName,
            jobsAttachment.fileType
        )

    /**
     * The caller supplies the display name; the path is the uploaded file's link. The upload's
     * answer carries no file type, so it is left empty (as the apply form's repository does).
     */
    fun fromApolloAttachment(fileName: String, apolloJobsAttachment: ApolloJobsAttachment) =
        JobsAttachment(fileName, apolloJobsAttachment.getLinkUrl(), "")

    /**
     * The upload date is formatted here, so JobsAttachment holds display text rather than the raw
     * timestamp.
     */
    fun fromCvAttachment(cv: CandidateProfileDataQuery.Cv) = JobsAttachment(
        fileName = cv.fileName,
        filePath = cv.filePath,
        fileType = cv.fileType,
        cvId = cv.id,
        createdAt = applyFormDateFormatter.formatUploadedDate(cv.createdAt)
    )
}
