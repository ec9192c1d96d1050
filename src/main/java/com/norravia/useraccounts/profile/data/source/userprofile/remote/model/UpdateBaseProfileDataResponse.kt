package com.norravia.useraccounts.profile.data.source.userprofile.remote.model

import kotlinx.serialization.Serializable

/** What a profile update sends back: the saved values, or the field errors that refused it. */
@Serializable
data class UpdateBaseProfileDataResponse(
    val name: String? = null,
    val showPhoto: Boolean? = null,
    val errors: Map<String, String> = emptyMap(),
)
