package employer.panel.input

import com.apollographql.apollo3.api.Optional

/**
 * The employer panel's GraphQL input naming an application and, optionally, its conversation
 * (written from ApplicationConversationInputAdapter, which sends these two fields).
 */
data class ApplicationConversationInput(
    val applicationId: String,
    val conversationId: Optional<String?> = Optional.Absent,
)
