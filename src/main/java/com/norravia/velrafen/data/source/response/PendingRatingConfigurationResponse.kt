package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** What the rating form of one pending rating shows: the ad, the order date and the tags to pick. */
@Serializable
data class PendingRatingConfigurationResponse(
    val id: String,
    val title: String = "",
    val imageUrl: String = "",
    val sellerName: String? = null,
    val orderDateInMillis: Long = 0L,
    val tags: List<LannoNia> = emptyList(),
)
