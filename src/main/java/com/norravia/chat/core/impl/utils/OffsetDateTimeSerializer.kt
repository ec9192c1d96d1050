/*
 * Lets kotlinx.serialization store OffsetDateTime as a single string, delegating both directions
 * to OffsetDateTimeFormatter's ISO offset defaults so serialize and deserialize use the same
 * format.
 */
package com.norravia.chat.core.impl.utils

import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * The STRING primitive kind makes formats such as JSON write a plain string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        encoder.encodeString(OffsetDateTimeFormatter.format(value))
    }

    override fun deserialize(decoder: Decoder): OffsetDateTime {
        return OffsetDateTimeFormatter.parse(decoder.decodeString())
    }
}
