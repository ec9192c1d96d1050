/*
 * Decoded parcel details, where every field may be absent and then decodes as null.
 */
package com.norravia.delivery.orders.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ParcelDto(
    val weight: Int? = null,
    val dimensions: DimensionsDto? = null,
    val nonStandard: Boolean? = null
)
