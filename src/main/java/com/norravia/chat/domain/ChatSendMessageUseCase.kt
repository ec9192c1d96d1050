/*
 * Sends a chat message through ChatMessageService, either opening a new conversation about an ad
 * or replying in an existing one. Callers build one of the two SendMessageRequest variants, and
 * sendMessage picks the matching service call and decodes the reply with ConversationMessage's
 * serializer.
 */
package com.norravia.chat.domain

import com.norravia.chat.core.impl.data.network.services.ChatMessageService
import com.norravia.chat.core.impl.data.model.attachments.ChatAttachment
import com.norravia.chat.models.ConversationMessage

class ChatSendMessageUseCase(
    private val network: ChatMessageService,
) {

    /**
     * Both variants carry messageId, text and nullable attachments; only the target differs: an ad
     * id for a first message, a conversation id for a reply.
     */
    sealed interface SendMessageRequest {
        data class AnswerMessage(
            val conversationId: String,
            val messageId: String,
            val text: String,
            val attachments: List<ChatAttachment>?,
        ) : SendMessageRequest

        data class FirstMessage(
            val adId: Long,
            val messageId: String,
            val text: String,
            val attachments: List<ChatAttachment>?,
        ) : SendMessageRequest
    }

    suspend fun sendMessage(request: SendMessageRequest): Result<ConversationMessage> {
        // Anything the service call throws comes back as a failed Result instead of being thrown
        // to the caller.
        return runCatching {
            when (request) {
                is SendMessageRequest.FirstMessage -> {
                    network.sendFirstMessage(
                        serializer = ConversationMessage.serializer(),
                        adId = request.adId,
                        messageId = request.messageId,
                        text = request.text,
                        attachments = request.attachments
                    )
                }

                is SendMessageRequest.AnswerMessage -> {
                    network.sendMessage(
                        serializer = ConversationMessage.serializer(),
                        conversationId = request.conversationId,
                        messageId = request.messageId,
                        text = request.text,
                        attachments = request.attachments
                    )
                }
            }
        }
    }
}
