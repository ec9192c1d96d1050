/*
 * Converts VatStatus to and from its key string for kotlinx.serialization, with null for a missing
 * or unmatched value. Decoding lower-cases the input and picks the first entry whose key equals
 * it. Encoding writes the key as stored, so decoding and encoding both go through key rather than
 * the enum name.
 */
package useraccounts.trader

import com.norravia.useraccounts.data.VatStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VatStatusSerializer : KSerializer<VatStatus?> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor.nullable

    override fun deserialize(decoder: Decoder): VatStatus? {
        return try {
            val value = decoder.decodeString().lowercase()
            // firstOrNull yields null for an unknown key instead of throwing.
            VatStatus.entries.firstOrNull { it.key == value }
        } catch (ex: Throwable) {
            null
        }
    }

    override fun serialize(encoder: Encoder, value: VatStatus?) = encodeValue(encoder, value)

    fun encodeValue(encoder: Encoder, value: VatStatus?) {
        if (value != null) {
            encoder.encodeString(value.key)
        } else {
            // A null status becomes an explicit null in the output.
            encoder.encodeNull()
        }
    }

}
