package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** The number of valid ratings behind a public score. */
@Serializable
data class Ratings(
    val valid: Long,
)
