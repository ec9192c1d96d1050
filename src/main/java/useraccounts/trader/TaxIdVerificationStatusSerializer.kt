/*
 * Converts TaxIdVerificationStatus to and from lowercase strings for kotlinx.serialization, with
 * null for a missing or unknown value. Decoding upper-cases the text and resolves it with valueOf.
 * Encoding lower-cases the constant's name, so the two directions round-trip.
 */
package useraccounts.trader

import com.norravia.useraccounts.data.TaxIdVerificationStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TaxIdVerificationStatusSerializer : KSerializer<TaxIdVerificationStatus?> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor.nullable

    override fun deserialize(decoder: Decoder): TaxIdVerificationStatus? {
        return try {
            // valueOf throws IllegalArgumentException on an unknown name. The catch turns that,
            // and any decoding error, into null.
            TaxIdVerificationStatus.valueOf(decoder.decodeString().uppercase())
        } catch (ex: Throwable) {
            null
        }
    }

    override fun serialize(encoder: Encoder, value: TaxIdVerificationStatus?) =
        encodeValue(encoder, value)

    fun encodeValue(encoder: Encoder, value: TaxIdVerificationStatus?) {
        if (value != null) {
            encoder.encodeString(value.name.lowercase())
        } else {
            // A null status is written as an explicit null, not omitted.
            encoder.encodeNull()
        }
    }
}
