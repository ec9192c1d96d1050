/*
 * Serializable payload that pairs an Int total count with a list of ReceivedRatingEntry items.
 */
package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

@Serializable
data class ReceivedRatingResponse(
    val totalCount: Int,
    val entries: List<ReceivedRatingEntry>,
)
