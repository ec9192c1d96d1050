/*
 * Turns the nested response shape into a flat FlagControlData. It decodes the whole response
 * first, then copies its two flags across.
 */
package com.norravia.delivery.flagcontrol

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FlagControlDataSerializer : KSerializer<FlagControlData> {

    /**
     * Reusing the response descriptor means the expected input is the nested data object, not the
     * two flat fields of FlagControlData.
     */
    override val descriptor: SerialDescriptor = FlagControlResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): FlagControlData {
        val response = FlagControlResponse.serializer().deserialize(decoder)
        return FlagControlData(
            isEnabled = response.data.evaluation,
            upgradeRequired = response.data.upgradeRequired
        )
    }

    override fun serialize(encoder: Encoder, value: FlagControlData) {
        // not implemented
    }
}
