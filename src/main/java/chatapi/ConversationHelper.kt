package chatapi

import com.norravia.chat.core.models.ChatMessage

/** The chat lookups and sends that other features make (com.norravia.chat.core.impl.ConversationHelperImpl). */
interface ConversationHelper {

    /** Opens a conversation about [adId] with its first message; attachments are (file name, file id) pairs. */
    suspend fun sendFirstMessage(adId: String, message: String, attachments: List<Pair<String, String>>?): Result<ChatMessage?>

    /** The id of the conversation about [adId] with [buyerId], null when there is none. */
    suspend fun getConversationId(adId: String, buyerId: String): String?

    /** Answers in [conversationId] on behalf of [ownerId]. */
    suspend fun sendAnswerMessage(
        conversationId: String,
        message: String,
        ownerId: String,
        attachments: List<Pair<String, String>>? = null,
    ): Result<ChatMessage?>

    /** Blocks or unblocks the other party of [conversationId]. */
    suspend fun setConversationRespondentBlockedState(conversationId: String, state: Boolean): Result<Unit>
}
