package com.norravia.common.category.model

import com.norravia.common.category.friendlylinks.FriendlyLinksResult
import kotlinx.serialization.Serializable

/**
 * A promoted entry shown before the categories: its texts and the address it opens, with the
 * friendly link resolved for addresses inside the app.
 */
@Serializable
data class PromoCategory(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val url: String,
    val hasExternalLink: Boolean = false,
    val markAsComplete: Boolean = false,
    val friendlyLinkData: FriendlyLinksResult? = null,
    /** A featured entry (PromoCategory.isSzukamPracyCategory reads it). */
    val featured: Boolean = false,
)
