package pl.velvolin.features.lanvomex.data.api.ad

import kotlinx.serialization.Serializable

/** The delivery settings saved with an ad: parcel weight class, quantities offered and stock. */
@Serializable
data class AdPostingInfoResponse(
    val weight: Int? = null,
    val allowedQuantity: List<String> = emptyList(),
    val stock: Int? = null,
)
