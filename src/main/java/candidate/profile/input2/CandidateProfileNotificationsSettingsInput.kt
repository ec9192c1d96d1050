package candidate.profile.input2

import com.apollographql.apollo3.api.Optional

/**
 * Absent leaves a channel out of the request; Present sends its value.
 */
data class CandidateProfileNotificationsSettingsInput(
    val email: Optional<Boolean>,
    val push: Optional<Boolean>
)
