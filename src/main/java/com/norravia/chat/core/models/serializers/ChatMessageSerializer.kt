/*
 * Converts ChatMessage to and from its wire form by mapping it onto a serializable API model and
 * handing encoding and decoding to that model's generated serializer. Attachments are a list of
 * name and url objects on the wire but a name-to-url map in ChatMessage.
 */
package com.norravia.chat.core.models.serializers

import com.norravia.chat.core.impl.utils.OffsetDateTimeSerializer
import com.norravia.chat.core.models.ChatMessage
import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ChatMessageSerializer : KSerializer<ChatMessage> {

    /**
     * Reusing the API model's descriptor keeps the declared schema the same as what the delegated
     * serializer reads and writes.
     */
    override val descriptor: SerialDescriptor = ChatMessageApiModel.serializer().descriptor

    override fun deserialize(decoder: Decoder): ChatMessage {
        val chatMessage = ChatMessageApiModel.serializer().deserialize(decoder)
        // conversation_id is decoded but not passed into ChatMessage. If two attachments share a
        // name, only the last one in the list is kept in the map. A missing attachments list stays
        // null rather than empty.
        return ChatMessage(
            id = chatMessage.id,
            userId = chatMessage.userId,
            createdAt = chatMessage.createdAt,
            readAt = chatMessage.readAt,
            text = chatMessage.text,
            attachments = chatMessage.attachments?.associate { it.name to it.url }
        )
    }

    /**
     * conversationId keeps its null default. Attachments are written in the map's iteration order.
     */
    override fun serialize(encoder: Encoder, value: ChatMessage): Unit =
        ChatMessageApiModel.serializer().serialize(
            encoder,
            ChatMessageApiModel(
                id = value.id,
                userId = value.userId,
                createdAt = value.createdAt,
                readAt = value.readAt,
                text = value.text,
                attachments = value.attachments?.map { ChatMessageAttachmentApiModel(it.key, it.value) }
            )
        )

    /**
     * The defaults let conversation_id, read_at and attachments be absent when decoding.
     */
    @Serializable
    data class ChatMessageApiModel(
        val id: String,
        @SerialName("conversation_id") val conversationId: String? = null,
        @SerialName("user_id") val userId: String,
        @SerialName("created_at") @Serializable(with = OffsetDateTimeSerializer::class) val createdAt: OffsetDateTime,
        @SerialName("read_at") @Serializable(with = OffsetDateTimeSerializer::class) val readAt: OffsetDateTime? = null,
        val text: String,
        val attachments: List<ChatMessageAttachmentApiModel>? = null
    )

    @Serializable
    data class ChatMessageAttachmentApiModel(
        val name: String,
        val url: String
    )
}
