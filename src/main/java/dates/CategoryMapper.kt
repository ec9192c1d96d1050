/*
 * Converts the backend's date-time strings to Date and back for kotlinx.serialization. deserialize
 * first tries the colon offset pattern and, only if that throws, retries with the pattern for
 * offsets without a colon. serialize always writes the colon pattern, so a value read in either
 * form is written back in one form.
 */
package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The backend's date-times ("2024-01-05T10:00:00+01:00", offsets also as "+0100") as [Date]s,
 * written back with the "+01:00" form.
 */
object CategoryMapper : KSerializer<Date> {

    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /**
     * Declares the value as a single string in the serial form, matching the encodeString and
     * decodeString calls below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("dates.Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val text = decoder.decodeString()
        // A new format per call, as SimpleDateFormat is not thread-safe.
        return try {
            SimpleDateFormat(PATTERN, Locale.ROOT).parse(text)!!
        } catch (e: ParseException) {
            // Text that matches neither pattern, such as one with fractional seconds like
            // "10:00:00.5+01:00", makes this call throw ParseException out of deserialize.
            // Date.parse(String) throws rather than returning null, so the !! only satisfies
            // Kotlin's typing.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX", Locale.ROOT).parse(text)!!
        }
    }

    override fun serialize(encoder: Encoder, value: Date) {
        // A Date keeps only the instant and SimpleDateFormat uses the default time zone, so the
        // written offset is the device's own. For example, "2024-01-05T10:00:00+0100" read on a
        // UTC device is written as "2024-01-05T09:00:00Z".
        encoder.encodeString(SimpleDateFormat(PATTERN, Locale.ROOT).format(value))
    }
}
