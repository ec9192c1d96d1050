package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** One received rating of the ratings API. */
@Serializable
data class ReceivedRatingEntry(
    val id: String,
    val adId: String? = null,
    val title: String = "",
    val imageUrl: String = "",
    val sellerName: String? = null,
    val buyerName: String = "",
    val orderDateInMillis: Long = 0L,
    val stars: Int,
    val tags: List<LannoNia> = emptyList(),
    val deleted: Boolean = false,
    val comment: String? = null,
)
