/*
 * MessageDetails is serialized by going through a nested wire model that holds the snake_case key
 * names and the defaults. Decoding reads that model and copies three of its fields into
 * MessageDetails. Encoding builds the model from a MessageDetails value and lets the model's
 * generated serializer write it.
 */
package com.norravia.chat.core.impl.data.model

import com.norravia.chat.core.impl.data.model.attachments.ChatAttachment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MessageDetails.MessageDetailsSerializer::class)

 data class MessageDetails(
    val messageId: String?,
    val text: String,
    val attachments: List<ChatAttachment>?
) {
    /**
     * The defaults let decoding succeed when keys are absent: a payload without "text" gives an
     * empty string, and a payload without message_id or attachments gives null.
     */
    @Serializable
    data class MessageDetailsApiModel(
        @SerialName("message_id")
        val messageId: String? = null,
        val text: String = "",
        val attachments: List<ChatAttachment>? = null,
        @SerialName("bucket_id")
        val bucketId: String? = null

    )

    // Reads and writes MessageDetails through the API model; bucketId is never written.
    class MessageDetailsSerializer :
        KSerializer<MessageDetails> {
        override val descriptor = MessageDetailsApiModel.serializer().descriptor
        override fun deserialize(decoder: Decoder): MessageDetails {

            // A bucket_id in the payload is read into the model here but is not copied into the
            // result below.
            val dto = MessageDetailsApiModel.serializer().deserialize(decoder)

            return MessageDetails(
                messageId = dto.messageId,
                text = dto.text,
                attachments = dto.attachments

            )
        }

        override fun serialize(encoder: Encoder, value: MessageDetails) {
            val dto = MessageDetailsApiModel(
                messageId = value.messageId,
                text = value.text,
                attachments = value.attachments

            )
            MessageDetailsApiModel.serializer().serialize(encoder, dto)
        }
    }
}
