package com.norravia.homefeed.banner.model

import kotlinx.serialization.Serializable

/**
 * A banner of the home screen's onboarding content (HomefeedApiClient.fetchBanners): its id, which
 * the dismissed and viewed marks are kept under (BannerStored), its message and its background
 * colour, a hex code that also picks the banner's icon (TopBannerUtilKt).
 */
@Serializable
data class HomescreenBanner(
    val id: String,
    val message: String? = null,
    val backgroundColor: String? = null,
) {
    fun color(): String? = backgroundColor
}
