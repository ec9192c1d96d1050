package com.norravia.velrafen.data.model

import java.io.Serializable

/**
 * A submitted rating as the server confirms it (RatingSubmitResultMapper), with what the result
 * screen's actions need: the rated ad and seller and the next rating waiting for the user.
 */
data class RatingSubmitResultModel(
    val id: String,
    val submittedDate: String?,
    val rated: Boolean,
    val message: String?,
    val adId: String? = null,
    val sellerId: String? = null,
    val nextRatingUUID: String? = null,
) : Serializable
