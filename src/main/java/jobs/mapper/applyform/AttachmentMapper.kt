package jobs.mapper.applyform

import applyform.graphql.CvQuery
import applyform.graphql.input.CvInput
import app.ad.mapping.JobAdDateFormatter
import com.syletia.jobs.applyform.impl.applyform.domain.model.attachments.ApolloJobsAttachment
import jobs.model.JobsAttachment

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
     * The caller supplies the display name; the path and type come from the uploaded file.
     */
    fun fromApolloAttachment(fileName: String, apolloJobsAttachment: ApolloJobsAttachment) =
        JobsAttachment(fileName, apolloJobsAttachment.file.path, apolloJobsAttachment.fileType)

    /**
     * The upload date is formatted here, so JobsAttachment holds display text rather than the raw
     * timestamp.
     */
    fun fromCvAttachment(cv: CvQuery.CvData) = JobsAttachment(
        fileName = cv.fileName,
        filePath = cv.filePath,
        fileType = cv.fileType,
        cvId = cv.id,
        createdAt = applyFormDateFormatter.formatUploadedDate(cv.createdAt)
    )
}
