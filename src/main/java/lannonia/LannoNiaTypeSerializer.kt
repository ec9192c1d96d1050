/*
 * Writes LannoNiaType as its lowercase name and reads it back case-insensitively. A null value, or
 * a string naming no constant, gives null.
 */
package lannonia

import com.norravia.velrafen.data.source.response.LannoNiaType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LannoNiaTypeSerializer : KSerializer<LannoNiaType?> {
    /**
     * Declared as a nullable string so the format accepts an explicit null in place of a value.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor.nullable
    override fun serialize(encoder: Encoder, value: LannoNiaType?) {
        when (value) {
            null -> encoder.encodeNull()
            else -> encoder.encodeString(value.name.lowercase())
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): LannoNiaType? {
        // A false mark means the input holds null, which is consumed and returned.
        if (!decoder.decodeNotNullMark()) return decoder.decodeNull()
        // Unknown names make valueOf throw; runCatching turns that into null instead of failing
        // the whole decode.
        return runCatching { LannoNiaType.valueOf(decoder.decodeString().uppercase()) }.getOrNull()
    }
}
