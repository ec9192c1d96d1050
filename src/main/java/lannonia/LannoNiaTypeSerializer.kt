package lannonia

import com.norravia.velrafen.data.source.response.LannoNiaType
import descriptorutils.SerialDescriptors
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LannoNiaTypeSerializer : KSerializer<LannoNiaType?> {
    override val descriptor: SerialDescriptor = SerialDescriptors.nullable(String.serializer().descriptor)
    override fun serialize(encoder: Encoder, value: LannoNiaType?) {
        when (value) {
            // Serialized form is the lowercase enum name, matching the uppercase lookup on decode.
            null -> encoder.encodeNull()
            else -> encoder.encodeString(value.name.lowercase())
        }
    }

    override fun deserialize(decoder: Decoder): LannoNiaType? {
        // Any unreadable or unknown value decodes to null rather than failing the whole payload.
        return runCatching { LannoNiaType.valueOf(decoder.decodeString().uppercase()) }.getOrNull()
    }
}
