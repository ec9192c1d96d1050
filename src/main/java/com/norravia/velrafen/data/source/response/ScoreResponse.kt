/*
 * Serializable payload that pairs a Float score value with a Ratings object.
 */
package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

@Serializable
data class ScoreResponse(
    val value: Float,
    val ratings: Ratings,
)
