package com.norravia.listing.userads.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's profile in the user-ads response; [loginProvider] names how the user signed in ("facebook", ...). */
@Serializable
data class UserProfile(
    @SerialName("login_provider")
    val loginProvider: String? = null,
    val id: String = "",
    val name: String? = null,
    @SerialName("profile_url")
    val profileUrl: String? = null,
    @SerialName("is_business")
    val isBusiness: Boolean? = null,
)
