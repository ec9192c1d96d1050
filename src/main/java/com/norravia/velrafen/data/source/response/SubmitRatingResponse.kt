package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** The server's answer to a submitted rating. */
@Serializable
data class SubmitRatingResponse(
    val id: String,
    val submittedDate: String? = null,
    val rated: Boolean = false,
    val message: String? = null,
    val adId: String? = null,
    val sellerId: String? = null,
    val nextRatingUUID: String? = null,
)
