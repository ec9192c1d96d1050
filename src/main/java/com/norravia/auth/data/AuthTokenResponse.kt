package com.norravia.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The token endpoint's answer (oauth2/token). */
@Serializable
class AuthTokenResponse(
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("token_type") val tokenType: String? = null,
    @SerialName("expires_in") val expiresIn: Long? = null,
)
