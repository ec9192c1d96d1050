package com.norravia.velrafen.data.model

import com.norravia.velrafen.ratings.RatingLevel
import java.io.Serializable

/**
 * Data Model for the new Seller Reputation
 */
data class DetailedScoreModel(
    val newScoreModel: DetailedNewScoreModel?,
    val oldRatingLevel: RatingLevel?,
) : Serializable
