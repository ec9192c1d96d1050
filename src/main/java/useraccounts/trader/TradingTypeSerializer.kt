/*
 * Converts TradingType to and from lowercase strings for kotlinx.serialization, with null for a
 * missing or unknown value. Decoding upper-cases the text and resolves it with valueOf. Encoding
 * lower-cases the constant's name.
 */
package useraccounts.trader

import com.norravia.useraccounts.data.TradingType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TradingTypeSerializer : KSerializer<TradingType?> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor.nullable

    override fun deserialize(decoder: Decoder): TradingType? {
        return try {
            // Matching ignores case. An unknown name makes valueOf throw, and the catch returns
            // null.
            TradingType.valueOf(decoder.decodeString().uppercase())
        } catch (ex: Throwable) {
            null
        }
    }

    override fun serialize(encoder: Encoder, value: TradingType?) = encodeValue(encoder, value)

    fun encodeValue(encoder: Encoder, value: TradingType?) {
        if (value != null) {
            encoder.encodeString(value.name.lowercase())
        } else {
            // Null is written explicitly, as the nullable descriptor permits.
            encoder.encodeNull()
        }
    }
}
