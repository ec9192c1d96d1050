package pl.velvolin.initialiser

/**
 * Keeps a chat push from showing while its conversation is on screen: the chat tells it which
 * conversation is displayed, and [ChatPlushFactory] asks it before showing a chat push.
 */
class ChatNotificationFilter {

    /** The conversation on screen; null when no conversation is displayed. */
    @Volatile
    var displayedConversationId: String? = null

    /** A push of an unknown conversation (null) is shown. */
    fun shouldShowNotification(conversationId: String?): Boolean =
        conversationId == null || conversationId != displayedConversationId
}
