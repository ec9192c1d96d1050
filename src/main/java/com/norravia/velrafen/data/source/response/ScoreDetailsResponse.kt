/*
 * Serializable score payload that combines a Float value with a ScoreDetails star breakdown,
 * RatingsDetails and a list of TagStatistics.
 */
package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

@Serializable
data class ScoreDetailsResponse(
    val value: Float,
    val details: ScoreDetails,
    val ratings: RatingsDetails,
    val tags: List<TagStatistics>,
)
