/*
 * Decodes, via kotlinx.serialization, a JSON object whose "body" array holds named scores, each
 * with a labelled value, its range and labelled buckets; several JSON keys map to differently
 * named properties.
 */
package com.norravia.velrafen.ratings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RatingResponse(
    @SerialName("body") val scores: List<Score>
) {
    @Serializable
    data class Score(
        @SerialName("name") val type: String,
        val data: Data,
        @SerialName("bucketSpec") val buckets: List<Bucket>
    )

    @Serializable
    data class Data(
        @SerialName("label") val level: String,
        val score: Float,
        val range: Range
    )

    /**
     * Either bound may be JSON null, so a range can lack a lower or upper bound.
     */
    @Serializable
    data class Range(
        val min: Float?,
        val max: Float?
    )

    @Serializable
    data class Bucket(
        @SerialName("bucketName") val level: String,
        val range: Range
    )
}
