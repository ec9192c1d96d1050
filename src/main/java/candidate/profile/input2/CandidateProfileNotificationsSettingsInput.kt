/*
 * Holds email and push notification frequencies; each has no default and can be left Absent or
 * sent as explicit null.
 */
package candidate.profile.input2

import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency

data class CandidateProfileNotificationsSettingsInput(
    val email: Optional<CandidateProfileNotificationFrequency?>,
    val push: Optional<CandidateProfileNotificationFrequency?>
)
