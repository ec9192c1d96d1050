/*
 * Supplies the headers for job ad API requests: each call to authHeaders returns an authorization
 * value, the configured locale tag and the user agent. The authorization value is anonymous when
 * that is forced at construction or the session is logged out. Otherwise it joins the access
 * token, the refresh token, an empty field and the user agent, separated by commas.
 */
package network.jobad.headers

import app.auth.retry.ApolloAuthRetryConfig
import app.auth.retry.HeadersProvider
import app.jobs.config.JobsApiConfig
import com.norravia.common.auth.Credentials
import com.norravia.common.network.UserAgentProvider
import core.util.UserSession

class JobAdHeaders(
    private val jobAdConfig: JobsApiConfig,
    private val userAgentProvider: UserAgentProvider,
    private val userSession: UserSession,
    private val forceAnonymous: Boolean = false
) : HeadersProvider {

    override fun isAuthorizationAllowed(): Boolean {
        return true
    }

    override fun retryConfig(): ApolloAuthRetryConfig {
        // Both 401 and 403 responses are treated as unauthorized for retry.
        return ApolloAuthRetryConfig(unauthorizedCodes = listOf(401, 403))
    }

    override fun authHeaders(credentials: Credentials): Map<String, String> {
        return buildMap {
            put(
                AUTHORIZATION,
                if (forceAnonymous || userSession.isLoggedIn().not()) {
                    ANONYMOUS
                } else {
                    "${credentials.accessToken}, ${credentials.refreshToken}, , ${userAgentProvider.userAgent}"
                }
            )
            put(LOCALE, jobAdConfig.localeTag)
            put(USER_AGENT, userAgentProvider.userAgent)
        }
    }

    private companion object {
        const val AUTHORIZATION = "Authorization"
        const val LOCALE = "olx-locale"
        const val USER_AGENT = "User-Agent"
        const val ANONYMOUS = "ANONYMOUS"
    }
}
