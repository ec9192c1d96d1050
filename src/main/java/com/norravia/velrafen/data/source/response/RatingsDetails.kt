package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** Counts of the ratings behind a score; deleted is sent only to the score's owner. */
@Serializable
data class RatingsDetails(
    val valid: Long,
    val deleted: Long? = null,
)
