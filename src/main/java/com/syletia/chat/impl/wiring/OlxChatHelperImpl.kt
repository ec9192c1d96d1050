/*
 * Implements OlxChatHelper by forwarding chat actions: messages go to ConversationHelper, blocking
 * goes to UserBlockedStateChangeUseCase, and chat state comes from ChatHelper. Message sends
 * reduce their Result to a Boolean, while block calls return the Result itself.
 */
package com.syletia.chat.impl.wiring

import cw.OlxChatHelper
import chat.ChatHelper
import chatapi.ConversationHelper
import com.norravia.chat.domain.UserBlockedStateChangeUseCase
import kotlinx.coroutines.flow.StateFlow

class OlxChatHelperImpl(
    private val userBlockedStateChangeUseCase: UserBlockedStateChangeUseCase,
    private val chatHelper: ChatHelper,
    private val conversationHelper: ConversationHelper
) : OlxChatHelper {

    /**
     * This is fetched once, when the object is built, and later reads return this same StateFlow.
     */
    override val chatStateFlow: StateFlow<Int> = chatHelper.chatState()

    override suspend fun sendFirstMessage(
        adId: String,
        message: String,
        attachments: List<Pair<String, String>>
    ): Boolean {
        // isSuccess keeps only whether the send succeeded, so callers never see the failure cause.
        return conversationHelper.sendFirstMessage(adId, message, attachments).isSuccess
    }

    override suspend fun blockUser(userId: String): Result<Unit> {
        // The Boolean flag picks the direction: true here blocks the user, and unblockUser passes
        // false.
        return userBlockedStateChangeUseCase.execute(userId, true)
    }

    override suspend fun unblockUser(userId: String): Result<Unit> {
        return userBlockedStateChangeUseCase.execute(userId, false)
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
