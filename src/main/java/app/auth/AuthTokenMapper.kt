/*
 * Converts a token endpoint response into Credentials stamped with a caller-supplied clock.
 */
package app.auth

import com.norravia.auth.data.AuthTokenResponse
import com.norravia.common.auth.Credentials

fun AuthTokenResponse.toAuthToken(
    now: Long,
    defaultRefreshToken: String? = null,
): Credentials {
    // A response without a refresh token keeps defaultRefreshToken, which may itself be null.
    return Credentials(
        refreshToken = refreshToken ?: defaultRefreshToken,
        accessToken = accessToken,
        tokenType = tokenType,
        expiresIn = expiresIn ?: 3600L, // default when the response has none
        acquiredTimestamp = now
    )
}
