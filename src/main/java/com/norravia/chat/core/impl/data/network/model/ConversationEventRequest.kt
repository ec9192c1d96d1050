/*
 * Wraps a conversation id for sending and encodes it only through its custom serializer. Each
 * encoding builds a Request carrying the id plus a newly generated random UUID as event_uuid. So
 * serializing the same instance twice gives two different event ids. Decoding is not supported and
 * always throws, so the type is write-only.
 */
package com.norravia.chat.core.impl.data.network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.UUID

@Serializable(with = ConversationEventRequest.ConversationEventRequestSerializer::class)
internal data class ConversationEventRequest(
    val conversationId: String
) {

    /**
     * Wire shape actually written: JSON keys conversation_id and event_uuid.
     */
    @Serializable
    data class Request(
        @SerialName("conversation_id") val conversationId: String,
        @SerialName("event_uuid") val eventUuid: String
    )

    /**
     * Delegates to Request's generated serializer, so the output matches Request's fields rather
     * than ConversationEventRequest's.
     */
    internal class ConversationEventRequestSerializer : KSerializer<ConversationEventRequest> {
        override fun serialize(encoder: Encoder, value: ConversationEventRequest) {
            encoder.encode(value)
        }

        // Each serialization attaches a fresh event UUID to the conversation id
        private fun Encoder.encode(value: ConversationEventRequest) {
            return Request.serializer().serialize(
                this,
                Request(
                    value.conversationId,
                    generateEventUuid()
                )
            )
        }

        /**
         * A random version 4 UUID in its standard string form, new on every call.
         */
        private fun generateEventUuid() = UUID.randomUUID().toString()

        /**
         * Always throws, so any attempt to read this type from a payload fails.
         */
        override fun deserialize(decoder: Decoder): Nothing {
            throw UnsupportedOperationException()
        }

        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("ConversationEventRequest", PrimitiveKind.STRING)
    }
}
