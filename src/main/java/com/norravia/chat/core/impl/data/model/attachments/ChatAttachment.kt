/*
 * Maps an attachment's filename and id to and from an object whose id key is file_id, by
 * converting through the generated serializer of an API model with the same two fields.
 */
package com.norravia.chat.core.impl.data.model.attachments

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(ChatAttachment.ChatAttachmentSerializer::class)
data class ChatAttachment(
    val filename: String, val fileId: String
) {
    @Serializable
    data class ChatAttachmentApiModel(val filename: String, @SerialName("file_id") val fileId: String)

    class ChatAttachmentSerializer : KSerializer<ChatAttachment> {
        /**
         * Reusing the API model's descriptor makes formats see the file_id key and its field
         * layout.
         */
        override val descriptor: SerialDescriptor = ChatAttachmentApiModel.serializer().descriptor
        override fun deserialize(decoder: Decoder): ChatAttachment {
            return ChatAttachmentApiModel.serializer().deserialize(decoder).let {
                ChatAttachment(it.filename, it.fileId)
            }
        }

        override fun serialize(encoder: Encoder, value: ChatAttachment) {
            ChatAttachmentApiModel.serializer()
                .serialize(encoder, ChatAttachmentApiModel(filename = value.filename, fileId = value.fileId))
        }
    }
}
