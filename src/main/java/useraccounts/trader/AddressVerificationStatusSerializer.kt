/*
 * Converts AddressVerificationStatus to and from lowercase strings for kotlinx.serialization, with
 * null standing for a missing or unrecognised value. Decoding upper-cases the text and looks up
 * the constant by name. Encoding writes the constant's name in lower case.
 */
package useraccounts.trader

import com.norravia.useraccounts.data.AddressVerificationStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AddressVerificationStatusSerializer : KSerializer<AddressVerificationStatus?> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor.nullable

    override fun deserialize(decoder: Decoder): AddressVerificationStatus? {
        return try {
            // Input in any letter case resolves to the same constant. Unknown text, or any
            // decoding failure, is caught and yields null rather than failing the whole payload.
            AddressVerificationStatus.valueOf(decoder.decodeString().uppercase())
        } catch (ex: Throwable) {
            null
        }
    }

    override fun serialize(encoder: Encoder, value: AddressVerificationStatus?) =
        encodeValue(encoder, value)

    fun encodeValue(encoder: Encoder, value: AddressVerificationStatus?) {
        if (value != null) {
            encoder.encodeString(value.name.lowercase())
        } else {
            // Emits an explicit null, which the nullable descriptor allows.
            encoder.encodeNull()
        }
    }

}
