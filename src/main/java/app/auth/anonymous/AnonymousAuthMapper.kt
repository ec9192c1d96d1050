/*
 * Converts a token response into Credentials, recording the current wall-clock time in
 * milliseconds as the issue moment.
 */
package app.auth.anonymous

import com.norravia.auth.anonymous.AnonymousAuthResponse
import com.norravia.common.auth.Credentials

fun AnonymousAuthResponse.toAuthModel(): Credentials {
    return Credentials(
        refreshToken,
        accessToken,
        tokenType,
        expiresIn,
        System.currentTimeMillis()
    )
}
