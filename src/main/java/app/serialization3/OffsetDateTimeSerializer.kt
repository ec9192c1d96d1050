/*
 * Serializer for kotlinx.serialization that stores an OffsetDateTime as a single ISO-8601 string
 * with offset. Encoding and decoding both use DateTimeFormatter.ISO_OFFSET_DATE_TIME, so a value
 * round-trips with its offset kept.
 */
package app.serialization3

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
     * It is declared as a primitive string, so formats such as JSON emit a plain string rather
     * than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "OffsetDateTime",
            PrimitiveKind.STRING
        )

    /**
     * Input lacking an offset, or in any other layout, makes parse throw a DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(
            decoder.decodeString(),
            OffsetDateTime::from
        )
    }

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        // Converting OffsetDateTime to string in ISO 8601 format
        val dateString = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // Encode the string
        encoder.encodeString(dateString)
    }
}
