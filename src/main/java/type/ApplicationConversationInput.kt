package type

/**
 * The application whose conversation is deleted with it; sent as the document's
 * DeleteMultiAppWithChatInput.
 */
data class ApplicationConversationInput(
    val applicationId: String,
)
