/*
 * Reads and writes OffsetDateTime as an ISO offset date-time string, keeping the original offset
 * rather than converting it.
 */
package app.serialization

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
  override val descriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeValue(value)

  /**
   * Parsing throws DateTimeParseException for text without an offset or in another layout.
   */
  override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)

  /**
   * A zero fraction of a second is left out of the output, and the result parses back through
   * deserialize.
   */
  private fun Encoder.encodeValue(value: OffsetDateTime) = encodeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
}
