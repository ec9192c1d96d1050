/*
 * Converts the apply form's input into the GraphQL JobApplicationInput, turning missing optional
 * values into absent fields.
 */
package jobs.mapper.applyform

import applyform.graphql.input.JobApplicationInput
import com.apollographql.apollo3.api.Optional
import jobs.model.ApplyFormInput

class ApplyFormInputMapper(private val attachmentMapper: AttachmentMapper) {
    /**
     * An empty email is sent as absent rather than as "", and so are a null cvId and a null cv.
     * Attachments are always present, even as an empty list, each one mapped to a CvInput by
     * attachmentMapper.
     */
    fun toApplyFormInput(
        adId: String,
        applyFormInput: ApplyFormInput
    ): JobApplicationInput = JobApplicationInput(
        adId = adId,
        firstName = applyFormInput.basicInfo.firstName,
        lastName = applyFormInput.basicInfo.lastName,
        phone = applyFormInput.basicInfo.phone,
        email = Optional.presentIfNotNull(
            applyFormInput
                .basicInfo
                .email
                .takeIf { it.isNotEmpty() }
        ),
        cvId = Optional.presentIfNotNull(applyFormInput.cvId),
        hasConsent = applyFormInput.hasConsent,
        attachments = Optional.presentIfNotNull(
            applyFormInput
                .attachments
                .map(attachmentMapper::mapAttachment)
        ),
        cv = Optional.presentIfNotNull(applyFormInput.cv?.let(attachmentMapper::mapAttachment))
    )
}
