package com.syletia.posting.models.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The token for uploading ad photos to the temporary file service (`apollo/token/`). */
@Serializable
class ApolloTokenResponse(
    val token: ApolloToken,
) {
    /** [accessToken] is sent as a Bearer token; it is good for [expiresIn] seconds from receipt. */
    @Serializable
    class ApolloToken(
        @SerialName("access_token")
        val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long,
    ) {
        @Transient
        private val receivedAtMillis: Long = System.currentTimeMillis()

        fun isExpired(): Boolean = System.currentTimeMillis() >= receivedAtMillis + expiresIn * 1000
    }
}
