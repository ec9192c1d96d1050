/*
 * Converts LegalType to and from its key string for kotlinx.serialization, with null for a missing
 * or unmatched value. Decoding lower-cases the input and returns the first entry whose key equals
 * it. Encoding writes the key unchanged.
 */
package useraccounts.trader

import com.norravia.useraccounts.data.LegalType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LegalTypeSerializer : KSerializer<LegalType?> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor.nullable

    override fun deserialize(decoder: Decoder): LegalType? {
        return try {
            val value = decoder.decodeString().lowercase()
            // Returns null rather than throwing when no key matches, so an unknown value does not
            // abort decoding.
            LegalType.entries.firstOrNull { it.key == value }
        } catch (ex: Throwable) {
            null
        }
    }

    override fun serialize(encoder: Encoder, value: LegalType?) = encodeValue(encoder, value)

    fun encodeValue(encoder: Encoder, value: LegalType?) {
        if (value != null) {
            // Writes key as stored, without changing its case.
            encoder.encodeString(value.key)
        } else {
            encoder.encodeNull()
        }
    }

}
