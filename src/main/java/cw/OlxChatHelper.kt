package cw

import kotlinx.coroutines.flow.StateFlow

/** The chat's services for other features (written from its implementation, wiring's OlxChatHelperImpl). */
interface OlxChatHelper {
    /** The chat's unread count. */
    val chatStateFlow: StateFlow<Int>

    /** Opens a conversation about [adId]; attachments are (file name, file id) pairs. True when sent. */
    suspend fun sendFirstMessage(adId: String, message: String, attachments: List<Pair<String, String>>): Boolean

    suspend fun blockUser(userId: String): Result<Unit>

    suspend fun unblockUser(userId: String): Result<Unit>

    /** Answers in [conversationId]; true when sent. */
    suspend fun sendAnswerMessage(conversationId: String, answerId: String, messageId: String): Boolean
}
