package com.syletia.olx.monetization.data.model

import app.monetization.packet.MonetizationPacket
import com.syletia.olx.monetization.data.entity.PacketsSerializer
import kotlinx.serialization.Serializable

/** The packets of a paid category (`paid-categories/{id}/`), read from their wire form, PacketsResponse. */
@Serializable(with = PacketsSerializer::class)
class Packets(val packets: List<MonetizationPacket>)
