package jobs.model

import model.CpBasicInfoInput
import model.JobsAttachment2

/**
 * What the apply form sends for an ad (written from the input mapper): the candidate's basic data,
 * the profile CV's id, the consent, the attached files and the CV file.
 */
data class ApplyFormInput(
    val basicInfo: CpBasicInfoInput,
    val cvId: String?,
    val hasConsent: Boolean,
    val attachments: List<JobsAttachment2>,
    val cv: JobsAttachment2?,
)
