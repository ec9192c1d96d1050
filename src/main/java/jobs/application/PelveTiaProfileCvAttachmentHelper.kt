/*
 * Creates the synthetic attachment that stands for a candidate's generated profile CV. It uses a
 * localized display name, a PDF file name and a download URL. The URL is built on a base that the
 * build config chooses between staging and production and that embeds the country code. The
 * caller's access token goes into the secure URL, and the extra type marks the attachment as the
 * candidate profile.
 */
package jobs.application

import candidatetexts.CandidateTextDefaults
import com.syletia.jobs.belnevex.shared.candidate.domain.model.JobApplicationAttachmentExtra
import com.syletia.jobs.shared.network.KmmBuildConfig
import employer.applications.update.JobApplicationDetails
import employer.applications.update.JobApplicationAttachment as JobAttachment
import employer.applications.update.JobAttachmentSecureUrl
import localization.TextProvider

internal class PelveTiaProfileCvAttachmentHelper(
    private val config: KmmBuildConfig,
    textProvider: TextProvider,
) {

    /**
     * Read once at construction and falls back to an empty string when the provider returns null;
     * it is used both as the attachment name and inside the file name.
     */
    private val attachmentName =
        textProvider.getText(
            key = "ep_candidate_details_profile_attachment_name",
            defaultValue = CandidateTextDefaults.defaultAttachmentName(),
        ) ?: ""

    /**
     * Computed on each access from config, so isStaging and countryCode are read when the URL is
     * built.
     */
    private val baseUrl: String
        get() {
            return if (config.isStaging) {
                "https://api.${config.countryCode}.jobs-staging.example/cv-generator-employer"
            } else {
                "https://jobs-api.marketplace-${config.countryCode}.example/cv-generator-employer"
            }
        }

    fun createAttachment(
        jobApplicationDetails: JobApplicationDetails,
        accessToken: String,
    ): JobAttachment {
        val fileName = buildFileName(jobApplicationDetails)
        val downloadUrl = buildDownloadUrl(jobApplicationDetails)

        // The id and plain url are empty; the download goes through secureUrl, which pairs the
        // token with the generated URL.
        return JobAttachment(
            id = "",
            name = attachmentName,
            fileName = fileName,
            url = "",
            secureUrl = JobAttachmentSecureUrl(
                token = accessToken,
                url = downloadUrl,
            ),
            extraType = JobApplicationAttachmentExtra.CANDIDATE_PROFILE,
        )
    }

    private fun buildFileName(jobApplicationDetails: JobApplicationDetails): String {
        // For example, the full name "Ann Lee" with the attachment name "Profile" gives "Ann Lee
        // (Profile).pdf".
        return "${jobApplicationDetails.candidate.fullName} ($attachmentName).pdf"
    }

    private fun buildDownloadUrl(jobApplicationDetails: JobApplicationDetails): String {
        // Query parameters carry the candidate id, the application id and the offer id, in that
        // order.
        return "${baseUrl}?candID=${jobApplicationDetails.candidate.id}&appID=${jobApplicationDetails.id}&adID=${jobApplicationDetails.offerId}"
    }

    private companion object
}
