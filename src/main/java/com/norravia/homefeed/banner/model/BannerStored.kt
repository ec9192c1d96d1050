package com.norravia.homefeed.banner.model

import kotlinx.serialization.Serializable

/**
 * What the home feed keeps of a banner the user answered (BannerViewModel, kept in the shared
 * preferences): whether it was closed, whether its feedback was given (its id is then left out of
 * the next banner request), and when the mark was made (it lapses, datetime.isExpiredAt).
 */
@Serializable
data class BannerStored(
    val bannerId: String?,
    val isClosed: Boolean = false,
    val isVisible: Boolean = false,
    val timestamp: Long = System.currentTimeMillis(),
)
