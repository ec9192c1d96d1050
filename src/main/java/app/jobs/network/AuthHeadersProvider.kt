/*
 * Supplies headers and auth-retry settings for the jobs API client: authorization is always
 * allowed, 401 and 403 responses count as unauthorized, and each request carries an authorization
 * value, a locale tag from JobsApiConfig and the user agent.
 */
package app.jobs.network

import app.auth.retry.ApolloAuthRetryConfig
import app.auth.retry.HeadersProvider
import com.norravia.common.auth.Credentials
import com.norravia.common.network.UserAgentProvider
import core.util.UserSession

class AuthHeadersProvider(
    private val aldeLixConfig: JobsApiConfig,
    private val userAgentProvider: UserAgentProvider,
    private val userSession: UserSession
) : HeadersProvider {

    override fun isAuthorizationAllowed(): Boolean {
        return true
    }

    override fun retryConfig(): ApolloAuthRetryConfig {
        return ApolloAuthRetryConfig(
            unauthorizedCodes = listOf(401, 403),
        )
    }

    override fun authHeaders(credentials: Credentials): Map<String, String> {
        // Logged-out sessions send the fixed value ANONYMOUS and ignore the credentials; otherwise
        // access token, refresh token, an empty field and the user agent are joined with commas.
        val authorizationValue = when {
            !userSession.isLoggedIn -> "ANONYMOUS"
            else -> "${credentials.accessToken}, ${credentials.refreshToken}, , ${userAgentProvider.getUserAgent()}"
        }
        return mapOf(
            "Authorization" to authorizationValue,
            "olx-locale" to aldeLixConfig.getLocaleTag(),
            "User-Agent" to userAgentProvider.getUserAgent(),
        )
    }

    private companion object
}
