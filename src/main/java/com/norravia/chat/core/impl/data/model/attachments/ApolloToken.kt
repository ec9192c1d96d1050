/*
 * Converts a token with an OffsetDateTime expiry to and from a wire shape that nests the token and
 * an epoch-second expiry under data, beside an optional status, by delegating to the generated
 * Data serializer.
 */
package com.norravia.chat.core.impl.data.model.attachments

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(ApolloToken.ApolloTokenSerializer::class)
internal data class ApolloToken(
    val token: String,
    val expiry: OffsetDateTime
) {
    @Serializable
    class Data(
        val status: String? = null,
        val data: TokenData
    )

    @Serializable
    class TokenData(
        val token: String,
        val expiry: Long
    )

    class ApolloTokenSerializer : KSerializer<ApolloToken> {
        override val descriptor: SerialDescriptor = Data.serializer().descriptor
        override fun deserialize(decoder: Decoder): ApolloToken {
            return Data.serializer().deserialize(decoder).let {
                // Status is dropped, and the expiry seconds are mapped into the JVM default zone,
                // so 0 reads as the epoch instant at the local offset.
                ApolloToken(it.data.token, OffsetDateTime.ofInstant(Instant.ofEpochSecond(it.data.expiry),ZoneId.systemDefault()))
            }
        }

        override fun serialize(encoder: Encoder, value: ApolloToken) {
            // Status stays null here, and toEpochSecond drops any fraction of a second.
            Data(data=TokenData(token = value.token, expiry = value.expiry.toEpochSecond()))
                .let { Data.serializer().serialize(encoder, it) }
        }
    }
}
