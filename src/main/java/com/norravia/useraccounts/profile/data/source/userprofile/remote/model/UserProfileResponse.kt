/*
 * Decodes the signed-in user's profile. data has no default, so an answer without it fails to
 * decode.
 */
package com.norravia.useraccounts.profile.data.source.userprofile.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in user's profile ("users/me"). */
@Serializable
data class UserProfileResponse(
    val data: Data,
) {
    /**
     * Only id is required. A missing name becomes an empty string, and each flag defaults to
     * false.
     */
    @Serializable
    data class Data(
        val id: String,
        val uuid: String? = null,
        val name: String = "",
        val email: String? = null,
        @SerialName("show_photo") val showPhoto: Boolean = false,
        val photo: String? = null,
        @SerialName("social_network_account") val hasSocialAccount: Boolean = false,
        @SerialName("is_business") val isBusiness: Boolean = false,
        @SerialName("has_shop_data") val hasShopData: Boolean = false,
    )
}
