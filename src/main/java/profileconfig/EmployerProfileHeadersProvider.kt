package profileconfig

import app.auth.retry.ApolloAuthRetryConfig
import app.auth.retry.HeadersProvider
import com.norravia.common.auth.Credentials
import com.norravia.common.network.UserAgentProvider
import core.util.UserSession
import java.net.HttpURLConnection

/**
 * The employer profile's request headers (EmployerProfileModule.createHeadersProvider), as the other jobs
 * services give them: the user's tokens, or ANONYMOUS when signed out, and the user agent; 401 and 403
 * answers retry with fresh tokens.
 */
class EmployerProfileHeadersProvider(
    private val employerProfileConfig: EmployerProfileConfig,
    private val userAgentProvider: UserAgentProvider,
    private val userSession: UserSession,
) : HeadersProvider {

    override fun authHeaders(credentials: Credentials): Map<String, String> {
        val auth = if (!userSession.isLoggedIn()) {
            "ANONYMOUS"
        } else {
            "${credentials.accessToken}, ${credentials.refreshToken}, , ${userAgentProvider.getUserAgent()}"
        }
        return mapOf(
            "Authorization" to auth,
            "User-Agent" to userAgentProvider.getUserAgent()
        )
    }

    override fun isAuthorizationAllowed(): Boolean = true

    override fun retryConfig(): ApolloAuthRetryConfig =
        ApolloAuthRetryConfig(listOf(HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN))
}
