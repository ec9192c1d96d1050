package com.norravia.common.models.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A user's extended profile; data carries the discount banner shown on the account screen, if any. */
@Serializable
data class ExtendedProfileResponse(
    val data: Data? = null,
) {
    @Serializable
    data class Data(
        @SerialName("discount_banner") val discountBanner: DiscountBanner? = null,
    )

    @Serializable
    data class DiscountBanner(
        val title: String? = null,
        val subtitle: String? = null,
        @SerialName("image_url") val imageUrl: String? = null,
        @SerialName("discount_value") val discountValue: String? = null,
        @SerialName("valid_until") val validUntil: Long = 0,
    )
}
