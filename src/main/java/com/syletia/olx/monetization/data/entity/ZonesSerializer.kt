package com.syletia.olx.monetization.data.entity

import com.syletia.olx.monetization.domain.model.Zone
import com.syletia.olx.monetization.domain.model.ZoneType
import com.syletia.olx.monetization.domain.model.Zones
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads a packet's zones (`nnlpacket/zones/`) as the other monetization responses come: a `data`
 * list, each zone with its label, id, type (a ZoneType name; any other is left null) and sub-zones.
 */
object ZonesSerializer : KSerializer<Zones> {
    @Serializable
    class ZonesResponse(val data: List<ZoneResponse> = emptyList())

    @Serializable
    class ZoneResponse(
        val label: String,
        val id: String? = null,
        val type: String? = null,
        val zones: List<ZoneResponse>? = null,
    )

    override val descriptor: SerialDescriptor = ZonesResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): Zones =
        Zones(ZonesResponse.serializer().deserialize(decoder).data.map { it.toZone() })

    override fun serialize(encoder: Encoder, value: Zones) {
        ZonesResponse.serializer().serialize(encoder, ZonesResponse(value.items.map { it.toResponse() }))
    }

    private fun ZoneResponse.toZone(): Zone =
        Zone(label, id, ZoneType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }, zones?.map { it.toZone() })

    private fun Zone.toResponse(): ZoneResponse = ZoneResponse(label, id, type?.name?.lowercase(), zones?.map { it.toResponse() })
}
