package com.norravia.useraccounts.profile.user.overview.header.model

import java.io.Serializable

/**
 * The banner about the business verification at the top of the profile; key identifies it, so a
 * banner the user closed stays closed.
 */
data class UserProfileBannerModel(
    val key: String,
    val textRes: Int,
    val iconRes: Int,
    val variant: Variant,
    val isHighlighted: Boolean = false,
    val isClosable: Boolean = true,
) : Serializable {
    enum class Variant { POSITIVE, NEUTRAL, NEGATIVE }
}
