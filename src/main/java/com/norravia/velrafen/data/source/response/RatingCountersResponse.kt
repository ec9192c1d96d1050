package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** How many ratings the signed-in user has to give, has given and has received. */
@Serializable
data class RatingCountersResponse(
    val pendingCount: Int,
    val placedCount: Int,
    val receivedCount: Int,
)
