/*
 * Supplies per-request auth headers, the logged-in check and the unauthorized-response codes that
 * shared networking code reads through AuthStrategyProvider. Token values come from the
 * credentials passed to each call, while locale and user agent come from build config.
 */
package employer.network

import com.syletia.jobs.shared.network.ApolloAuthRetryConfig
import com.syletia.jobs.shared.network.AuthStrategyProvider
import com.syletia.jobs.shared.network.KmmBuildConfig
import com.syletia.jobs.shared.network.KmmCredentials
import com.syletia.jobs.shared.network.LoginChecker

/**
 * Provides auth headers and retry config for network requests.
 *
 * Uses [KmmCredentials] for token access and [KmmBuildConfig] for
 * locale/user-agent.
 */
class ApiHeaderProvider(private val buildConfig: KmmBuildConfig, private val userSession: LoginChecker,) :
    AuthStrategyProvider {

    override fun authHeaders(credentials: KmmCredentials): Map<String, String> {
        val encryptedToken = credentials.accessToken.toString()
        val refreshToken = credentials.refreshToken.toString()
        val userAgent = buildConfig.userAgent.toString()

        return buildMap {
            // The authorization value joins access token, refresh token, a literal pair of quotes
            // and the user agent with comma-space separators, in that order.
            put(
                "authorization",
                "$encryptedToken, $refreshToken, \"\", $userAgent"
            )

            put("olx-locale", buildConfig.localeTag.toString())
            put("user-agent", userAgent)
        }
    }

    override fun isAuthorized(): Boolean = userSession.isLoggedIn()

    override fun retryConfig(): ApolloAuthRetryConfig = ApolloAuthRetryConfig(
        unauthorizedCodes = listOf(401, 403),
    )
}
