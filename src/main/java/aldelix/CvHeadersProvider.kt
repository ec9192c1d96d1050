package aldelix

import app.auth.retry.ApolloAuthRetryConfig
import app.auth.retry.HeadersProvider
import com.norravia.common.auth.Credentials
import com.norravia.common.network.UserAgentProvider
import core.util.UserSession
import java.net.HttpURLConnection

/**
 * The CV parsing service's request headers (written from its API module's call, as the apply form's
 * ApplyFormHeadersProvider gives them): the candidate's tokens, or ANONYMOUS when signed out, and the
 * user agent; 401 and 403 answers retry with fresh tokens.
 */
class CvHeadersProvider(
    private val aldeLixConfig: AldeLixConfig,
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
