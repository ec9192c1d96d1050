/*
 * Reads and writes ConstraintsType as a plain string, lowercase on output. Decoding uppercases the
 * text and calls valueOf, and runCatching turns any failure, including a name with no matching
 * constant, into STRING.
 */
package com.norravia.common.parameter

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConstraintsTypeSerializer : KSerializer<ConstraintsType> {
    private val stringSerializer = String.serializer()

    override val descriptor: SerialDescriptor = stringSerializer.descriptor

    override fun deserialize(decoder: Decoder): ConstraintsType = runCatching {
        ConstraintsType.valueOf(
            stringSerializer.deserialize(decoder).uppercase(Locale.ROOT)
        )
    }.getOrDefault(ConstraintsType.STRING)

    override fun serialize(encoder: Encoder, value: ConstraintsType) {
        // Locale.ROOT on both sides keeps the case mapping independent of the device locale, so a
        // name always round-trips to the same text.
        stringSerializer.serialize(encoder, value.name.lowercase(Locale.ROOT))
    }
}
