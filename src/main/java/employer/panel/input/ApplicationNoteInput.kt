package employer.panel.input

import com.apollographql.apollo3.api.Optional

/**
 * The employer panel's GraphQL input for an application's note (written from
 * ApplicationNoteInputAdapter, which sends these three fields).
 */
data class ApplicationNoteInput(
    val applicationId: String,
    val content: Optional<String?> = Optional.Absent,
    val updatedAt: String,
)
