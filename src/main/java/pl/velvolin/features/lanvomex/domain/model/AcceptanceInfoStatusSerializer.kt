package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The server writes the status in lowercase ("good", "bad", "not_ready"); an unknown value reads
 * as NOT_READY, the status that shows no verdict.
 */
internal class AcceptanceInfoStatusSerializer : KSerializer<AcceptanceInfo.Status> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AcceptanceInfo.Status", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AcceptanceInfo.Status) =
        encoder.encodeString(value.name.lowercase())

    override fun deserialize(decoder: Decoder): AcceptanceInfo.Status {
        val value = decoder.decodeString()
        return AcceptanceInfo.Status.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: AcceptanceInfo.Status.NOT_READY
    }
}
