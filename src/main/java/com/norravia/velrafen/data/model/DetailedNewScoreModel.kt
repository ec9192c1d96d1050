/*
 * Serializable score summary holding a nullable score, valid and nullable deleted counts, tag
 * statistics and rating distribution entries.
 */
package com.norravia.velrafen.data.model

import java.io.Serializable

data class DetailedNewScoreModel(
    val score: Float?,
    val count: Count,
    val tags: List<TagStatisticsModel>,
    val scoreDistribution: List<RatingDistributionModel>
) : Serializable {

    data class Count(
        val valid: Long,
        val deleted: Long?
    ) : Serializable
}
