package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** A page of placed ratings with the total count over all pages. */
@Serializable
data class PlacedRatingResponse(
    val totalCount: Int,
    val entries: List<PlacedRatingEntry>,
)
