package com.norravia.velrafen.data.source.request

import kotlinx.serialization.Serializable

/** A rating to submit: stars from 1 to 5 and the ids of the picked tags. */
@Serializable
data class SubmitRatingRequest(
    val score: Int,
    val tags: List<String>,
)
