/*
 * Carries the data a user profile header shows: an optional banner, user ids and photo address,
 * business and shop flags, and tooltip text ids.
 */
package com.norravia.useraccounts.profile.user.overview.header.model

import java.io.Serializable

data class UserProfileHeaderModel(
    val bannerModel: UserProfileBannerModel?,
    val isBusiness: Boolean,
    val hasShopData: Boolean,
    val userId: String,
    val userUUID: String?,
    val photoUrl: String?,
    val isUserTypeSpecified: Boolean,
    val tooltipMessageTextId: Int,
    val tooltipBoldTextId: List<Int>,
    val tooltipConfirmTextId: Int
) : Serializable
