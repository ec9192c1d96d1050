package com.norravia.useraccounts.profile.data.source.account.model

import kotlinx.serialization.Serializable

/** The answer to starting an e-mail change; errors is keyed by the form field that was refused. */
@Serializable
data class ChangeMailResponse(
    val status: String? = null,
    val message: String? = null,
    val errors: Map<String, String> = emptyMap(),
)
