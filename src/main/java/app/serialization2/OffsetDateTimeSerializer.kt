/*
 * Decodes a date-time string with seconds and a numeric offset into OffsetDateTime for
 * kotlinx.serialization; encoding throws.
 */
package app.serialization2

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * A string primitive descriptor, so formats expect a bare string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        // Serializing with this serializer throws UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    override fun deserialize(decoder: Decoder): OffsetDateTime {
        return parseOffsetDateTime(decoder.decodeString())
    }

    // Accepts offsets with a colon (+01:00) and, as a fallback, without one (+0100)
    fun parseOffsetDateTime(dateString: String): OffsetDateTime {
        // The first pattern takes +01:00 or Z; +0100 fails it and falls to the second pattern. If
        // both fail, the second parse's exception propagates, and fractional seconds match
        // neither.
        return runCatching {
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").parse(dateString, OffsetDateTime::from)
        }.getOrNull() ?: DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXX").parse(dateString, OffsetDateTime::from)
    }
}
