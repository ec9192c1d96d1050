/*
 * Models a payment request's parameters: identifiers for the purchase, session and client, plus an
 * optional payment type and device details, all serializable with kotlinx.serialization. The
 * nested Device holds screen, window, timezone and browser capability data. Its timestamp goes
 * through InstantSerializer, so it is encoded as an ISO-8601 string.
 */
package pl.velvolin.features.lanvomex.data.uapay.purchase

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * With default Json settings, paymentType and device are left out of the output while they keep
 * their null defaults.
 */
@Serializable
data class PayParams(
    val id: Int,
    val externalId: String,
    val sessionId: String,
    val clientId: String,
    val paymentType: String? = null,
    val device: Device? = null,
) {
    @Serializable
    data class Device(
        val language: String,
        val ip: String?,
        val screenHeight: Int,
        val screenWidth: Int,
        val windowHeight: Int,
        val windowWidth: Int,
        val userAgent: String?,
        @Serializable(InstantSerializer::class)
        val time: Instant,
        val timezoneOffset: Long,
        val acceptHeader: String,
        val colorDepth: Int,
        val javaEnabled: Boolean,
        val javaScriptEnabled: Boolean,
    )

    // Serializes an Instant as its ISO-8601 string form
    object InstantSerializer : KSerializer<Instant> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)
        /**
         * Instant.parse throws DateTimeParseException for text that is not an ISO-8601 instant,
         * and toString output always parses back to the same value.
         */
        override fun deserialize(decoder: Decoder) = Instant.parse(decoder.decodeString())
        override fun serialize(encoder: Encoder, value: Instant) {
            encoder.encodeString(value.toString())
        }
    }
}
