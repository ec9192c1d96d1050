package com.syletia.chat.impl.wiring

import cw.OlxChatHelper
import kotlinx.coroutines.flow.a1_2
import pi.ChatHelper
import pi.ConversationHelper
import ri.UserBlockService

/**
 * Adapts the chat module's services to the OlxChatHelper interface; every call is delegated, with
 * no state or logic of its own.
 */
class OlxChatHelperImpl(
    private val userBlockedStateChangeUseCase: UserBlockService,
    private val chatHelper: ChatHelper,
    private val conversationHelper: ConversationHelper
) : OlxChatHelper {

    override val chatStateFlow: a1_2 = chatHelper.chatStateFlow

    override suspend fun sendFirstMessage(
        adId: String,
        message: String,
        attachments: List<Any>
    ): Boolean {
        // Collapses the Result to a Boolean, so the failure cause is dropped and callers only
        // learn whether sending succeeded.
        return conversationHelper.sendFirstMessage(adId, message, attachments).isSuccess
    }

    override suspend fun blockUser(userId: String): Result<Unit> {
        // Block and unblock share one setter; the flag alone picks the direction, and its Result
        // is passed through unchanged.
        return userBlockedStateChangeUseCase.setUserBlocked(userId, true)
    }

    override suspend fun unblockUser(userId: String): Result<Unit> {
        return userBlockedStateChangeUseCase.setUserBlocked(userId, false)
    }

    override suspend fun sendAnswerMessage(
        conversationId: String,
        answerId: String,
        messageId: String
    ): Boolean {
        return conversationHelper.sendAnswerMessage(
            conversationId,
            answerId,
            messageId
        ).isSuccess
    }
}
