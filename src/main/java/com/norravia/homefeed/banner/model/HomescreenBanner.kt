package com.norravia.homefeed.banner.model

import kotlinx.serialization.Serializable

/**
 * A banner of the home screen's onboarding content (HomefeedApiClient.fetchBanners): its id, which
 * the dismissed and viewed marks are kept under (BannerStored), its message and its background
 * colour, a hex code that also picks the banner's icon (TopBannerUtilKt); its name (tracking), image
 * and call to action (BannerViewModel; keys chosen).
 */
@Serializable
data class HomescreenBanner(
    val id: String,
    val message: String? = null,
    val backgroundColor: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    /** The call to action's label and address (BannerSection's action button). */
    val ctaText: String? = null,
    val ctaUrl: String? = null,
) {
    fun color(): String? = backgroundColor
}
