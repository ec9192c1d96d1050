package pl.velvolin.features.lanvomex.data.api

import kotlinx.serialization.Serializable

/** Switches one carrier on or off in the seller's delivery settings. */
@Serializable
data class UpdateShippingMethodRequest(val id: String, val enabled: Boolean)
