package com.norravia.services.sfc.impl.data.models

import kotlinx.serialization.Serializable

/** Where the ad's property is: the kind of location and its address parts. */
@Serializable
data class PropertyLocationResponse(
    val type: String,
    val city: String? = null,
    val district: String? = null,
    val postalCode: String? = null,
    val street: String? = null,
    val buildingNo: String? = null,
    val details: String? = null,
)
