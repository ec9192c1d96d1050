/*
 * Decodes an integer into a display string for a negative percentage. It reuses Int's descriptor,
 * so formats read the field as a plain integer. Only decoding is supported, and serializing throws
 * UnsupportedOperationException.
 */
package monetization.mapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NegativePercentSerializer : KSerializer<String> {

    override val descriptor: SerialDescriptor = Int.serializer().descriptor
    override fun deserialize(decoder: Decoder): String {
        // Uses the U+2212 minus sign instead of the ASCII hyphen-minus
        return "$MINUS_CHAR${decoder.decodeInt()}%"
    }

    override fun serialize(encoder: Encoder, value: String) {
        throw UnsupportedOperationException()
    }

    private const val MINUS_CHAR = '\u2212'
}
