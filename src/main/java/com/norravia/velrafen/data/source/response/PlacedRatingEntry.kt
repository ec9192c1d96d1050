package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** One rating that the user placed, as the ratings API sends it. */
@Serializable
data class PlacedRatingEntry(
    val id: String,
    val deleted: Boolean = false,
    val adId: String? = null,
    val title: String = "",
    val imageUrl: String = "",
    val sellerName: String? = null,
)
