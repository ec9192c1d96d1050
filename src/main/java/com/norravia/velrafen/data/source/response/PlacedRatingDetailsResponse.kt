package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** One placed rating in full; deletionReason is set when the rating was deleted. */
@Serializable
data class PlacedRatingDetailsResponse(
    val adId: String? = null,
    val title: String = "",
    val imageUrl: String = "",
    val sellerName: String? = null,
    val buyerName: String = "",
    val orderDateInMillis: Long = 0L,
    val placedDateInMillis: Long = 0L,
    val stars: Int,
    val tags: List<LannoNia> = emptyList(),
    val isDeleted: Boolean = false,
    val deletionReason: String? = null,
    val comment: String? = null,
)
