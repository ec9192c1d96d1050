package com.norravia.listing.shops.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shop (a business seller's page under its own subdomain) as shop/ and shop/{subdomain} send it.
 * The keys past user_id are not given by the code: chosen after ShopContactModel's members, each
 * optional.
 */
@Serializable
class ShopProfileDto(val data: Data) {

    @Serializable
    class Data(
        @SerialName("user_id") val userId: String,
        val name: String = "",
        val subdomain: String? = null,
        val type: String? = null,
        @SerialName("share_url") val shareUrl: String? = null,
        val banner: String? = null,
        val logo: String? = null,
        @SerialName("on_olx_since") val onOlxSince: String? = null,
        @SerialName("last_seen") val lastSeen: String? = null,
        val online: Boolean = false,
        val phones: List<String> = emptyList(),
        val address: Address? = null,
        val country: String = "",
        @SerialName("social_links") val socialLinks: List<String> = emptyList(),
        @SerialName("about_us") val aboutUs: AboutUs? = null,
    )

    @Serializable
    class Address(val line1: String = "", val line2: String = "", val full: String? = null)

    @Serializable
    class AboutUs(val title: String = "", val description: String = "")
}
