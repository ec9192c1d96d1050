package com.norravia.services.sfc.impl.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties are renamed from the JSON keys "melreVel" and "location"; either section may
 * be absent, leaving null.
 */
@Serializable
data class AdPreferencesResponse(
    @SerialName("melreVel") val melreVelResponse: MelreVelResponse? = null,
    @SerialName("location") val propertyLocationResponse: PropertyLocationResponse? = null
)
