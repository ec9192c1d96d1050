package type

import com.apollographql.apollo3.api.Optional

/**
 * The application whose conversation is deleted with it; sent as the document's
 * DeleteMultiAppWithChatInput. ApplicationConversationInputAdapter also sends the conversation, when present.
 */
data class ApplicationConversationInput(
    val applicationId: String,
    val conversationId: Optional<String?> = Optional.Absent,
)
