package com.norravia.velrafen.data.model

import java.io.Serializable

/** How many valid ratings gave [rating] stars. */
data class RatingDistributionModel(
    val rating: Int,
    val count: Long,
) : Serializable
