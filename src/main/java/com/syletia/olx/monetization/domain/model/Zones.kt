/*
 * Wraps a list of zones, whose decoding goes through `ZonesSerializer`.
 */
package com.syletia.olx.monetization.domain.model

import com.syletia.olx.monetization.data.entity.ZonesSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ZonesSerializer::class)
data class Zones(val items: List<Zone>)
