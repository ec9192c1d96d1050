/*
 * ApolloAttachment holds one filename, but its serialized form nests that filename two levels
 * deep. The serializer converts between the flat class and the nested Data and AttachmentData pair
 * in both directions.
 */
package com.norravia.chat.core.impl.data.model.attachments

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ApolloAttachment.ApolloAttachmentSerializer::class)
data class ApolloAttachment(
    val apolloFilename: String
) {

    // Reads and writes the filename wrapped as {"data": {"filename": ...}}.
    class ApolloAttachmentSerializer : KSerializer<ApolloAttachment> {
        override val descriptor = Data.serializer().descriptor
        override fun deserialize(decoder: Decoder): ApolloAttachment {
            // Neither level has a default, so a payload missing "data" or "filename" fails to
            // decode with an exception.
            val data = Data.serializer().deserialize(decoder)
            return ApolloAttachment(data.data.filename)
        }

        override fun serialize(encoder: Encoder, value: ApolloAttachment) {
            val data = Data(data = AttachmentData(filename = value.apolloFilename))
            Data.serializer().serialize(encoder, data)
        }
    }

    @Serializable
    data class Data(
        val data: AttachmentData
    )

    @Serializable
    data class AttachmentData(
        val filename: String
    )
}
