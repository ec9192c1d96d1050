/*
 * Wraps ChatMessageService calls for sending messages, looking up a conversation and blocking its
 * respondent, and turns thrown errors into Result failures or null. Each send passes a fresh
 * random UUID and converts string ids to Long before the request.
 */
package com.norravia.chat.core.impl

import com.norravia.chat.core.impl.data.model.attachments.ChatAttachment
import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.core.models.ChatConversation
import com.norravia.chat.core.models.ChatMessage
import chatapi.ConversationHelper
import java.util.UUID

internal class ConversationHelperImpl(
    private val chatNetwork: ChatMessageService
) : ConversationHelper {

    override suspend fun sendFirstMessage(
        adId: String,
        message: String,
        attachments: List<Pair<String, String>>?
    ): Result<ChatMessage?> = runCatching {
        // A non-numeric adId makes toLong throw, and runCatching returns that as a failure. A null
        // attachment list stays null, and each pair maps to ChatAttachment(first, second).
        chatNetwork.sendFirstMessage(
            ChatMessage.serializer(),
            adId.toLong(),
            UUID.randomUUID().toString(),
            message,
            attachments?.map { ChatAttachment(it.first, it.second) }
        )
    }

    override suspend fun getConversationId(adId: String, buyerId: String): String? = runCatching {
        chatNetwork.getConversations(
            ChatConversation.serializer(),
            mapOf("ad_id" to adId, "buyer_id" to buyerId)
        ).data.singleOrNull()?.id
    }.getOrNull()

    override suspend fun sendAnswerMessage(
        conversationId: String,
        message: String,
        ownerId: String,
        attachments: List<Pair<String, String>>?
    ): Result<ChatMessage?> = runCatching {
        chatNetwork.sendAnswerMessage(
            ChatMessage.serializer(),
            ownerId,
            conversationId.toLong(),
            UUID.randomUUID().toString(),
            message,
            attachments?.map { ChatAttachment(it.first, it.second) }
        )
    }

    override suspend fun setConversationRespondentBlockedState(
        conversationId: String,
        state: Boolean,
    ): Result<Unit> = runCatching {
        // true blocks the respondent, false unblocks it.
        if (state) {
            chatNetwork.blockConversationRespondent(conversationId)
        } else {
            chatNetwork.unblockConversationRespondent(conversationId)
        }
    }

    /**
     * Also false when the lookup failed or matched several conversations, not only when none
     * exists.
     */
    suspend fun assertConversationExist(adId: String, buyerId: String): Boolean =
        getConversationId(adId, buyerId) != null
}
