/*
 * Holds a token pair with its lifetime fields and derives completeness, a Bearer authorization
 * header and JWT-shape checks from them.
 */
package com.norravia.common.auth

data class Credentials(
    val refreshToken: String? = null,
    val accessToken: String? = null,
    val tokenType: String? = null,
    val expiresIn: Long = 0,
    val acquiredTimestamp: Long = 0
) {
    /**
     * True only when both tokens are non-null; tokenType and expiry are not checked.
     */
    val isComplete: Boolean
        inline get() = refreshToken != null && accessToken != null

    val authorizationHeader: String?
        inline get() = if (accessToken != null) "Bearer $accessToken" else null

    val isAccessTokenJwt: Boolean
        inline get() = accessToken != null && accessToken.matchesJwt()

    val isRefreshTokenJwt: Boolean
        inline get() = refreshToken != null && refreshToken.matchesJwt()

    fun accessToken(): String? = accessToken

    fun authorizationHeader(): String? = authorizationHeader

    companion object
}
