package com.norravia.useraccounts.profile.data.source.account.model

import kotlinx.serialization.Serializable

/** The answer to a password change; errors is keyed by the form field that was refused. */
@Serializable
data class ChangePasswordResponse(
    val status: String? = null,
    val message: String? = null,
    val errors: Map<String, String> = emptyMap(),
)
