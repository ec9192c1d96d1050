/*
 * Serializable pending rating identified by id, with whole days left and ad details.
 */
package com.norravia.velrafen.data.model

import java.io.Serializable

data class PendingRatingModel(
    val id: String,
    val timeLeftInDays: Int,
    val adDetails: AdDetailsModel,
) : Serializable
