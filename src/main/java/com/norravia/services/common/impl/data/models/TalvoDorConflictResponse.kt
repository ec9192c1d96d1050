package com.norravia.services.common.impl.data.models

import kotlinx.serialization.Serializable

/** The body of a 409 answer: the conflicts, each with its details as a JSON string. */
@Serializable
class TalvoDorConflictResponse(
    val errors: List<Error>? = null,
) {
    @Serializable
    class Error(
        val details: String? = null,
    )
}
