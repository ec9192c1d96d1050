package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** A page of ratings the user still has to give, with the total over all pages. */
@Serializable
data class PendingRatingResponse(
    val totalCount: Int,
    val entries: List<PendingRatingEntry>,
)

/** One seller the user can still rate, and for how many days. */
@Serializable
data class PendingRatingEntry(
    val id: String,
    val timeLeftInDays: Int = 0,
    val adId: String? = null,
    val title: String = "",
    val imageUrl: String = "",
    val sellerName: String? = null,
)
