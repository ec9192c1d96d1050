package profile

import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility

/**
 * The GraphQL fragment SettingsPageFragment (on CandidateProfileSettings) that the settings and
 * apply form queries spread (written from their documents and its callers; one home for the
 * packages they named).
 */
data class SettingsPageFragment(
    val notifications: NotificationChoices?,
    val visibility: CandidateProfileVisibility?,
    val recommendationsEnabled: Boolean?,
    val __typename: String,
) {
    /** Recommendations on (the matched-ads dialog's name for [recommendationsEnabled]; null counts as off). */
    val isEnabled: Boolean get() = recommendationsEnabled == true

    /** notifications. */
    data class NotificationChoices(
        val email: CandidateProfileNotificationFrequency?,
        val push: CandidateProfileNotificationFrequency?,
        val __typename: String,
    )
}
