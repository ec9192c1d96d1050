package com.norravia.useraccounts.data

import kotlinx.serialization.Serializable

/** The error body of the user-accounts endpoints: an HTTP-like code and a message. */
@Serializable
internal data class ErrorResponse(
    val code: Int,
    val message: String? = null,
)
