/*
 * Deserialization target for a JSON token reply: each snake_case key maps to a nullable string,
 * and a missing expires_in becomes 0.
 */
package com.norravia.auth.anonymous

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AnonymousAuthResponse(
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("access_token")
    val accessToken: String? = null, // this is anonymous access token
    @SerialName("token_type")
    val tokenType: String? = null,
    @SerialName("expires_in")
    val expiresIn: Long = 0,
)
