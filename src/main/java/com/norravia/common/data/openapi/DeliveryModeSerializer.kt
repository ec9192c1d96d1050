/*
 * Converts DeliveryMode to and from a JSON string for kotlinx.serialization. On decode, a JSON
 * null becomes NOT_APPLICABLE_OR_UNDEFINED_VALUE. On encode, a mode whose toApiValue is null is
 * written as JSON null.
 */
package com.norravia.common.data.openapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DeliveryModeSerializer : KSerializer<DeliveryMode> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("mode", PrimitiveKind.STRING)

    // Unknown values fall back to NOT_APPLICABLE_OR_UNDEFINED_VALUE.
    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): DeliveryMode {
        // The null token must be consumed with decodeNull before returning, or the decoder is left
        // sitting on it.
        if (!decoder.decodeNotNullMark()) {
            decoder.decodeNull()
            return DeliveryMode.NOT_APPLICABLE_OR_UNDEFINED_VALUE
        }
        return DeliveryMode.fromString(
            decoder.decodeString(),
        ) ?: DeliveryMode.NOT_APPLICABLE_OR_UNDEFINED_VALUE
    }

    override fun serialize(encoder: Encoder, value: DeliveryMode) {
        // A mode without an API value is written as null, which deserialize reads back as
        // NOT_APPLICABLE_OR_UNDEFINED_VALUE.
        value.toApiValue()?.let { encoder.encodeString(it) } ?: encoder.encodeNull()
    }
}
