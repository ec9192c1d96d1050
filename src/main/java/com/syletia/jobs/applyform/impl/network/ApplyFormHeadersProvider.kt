/*
 * Builds headers for apply-form requests from the user session and the passed Credentials.
 * Anonymous users send the literal ANONYMOUS as Authorization. Logged-in users send the access
 * token, refresh token, an empty field and the user agent, separated by commas. The locale tag
 * comes from ApplyFormConfig, and 401 or 403 responses are marked for retry.
 */
package com.syletia.jobs.applyform.impl.network

import app.auth.retry.ApolloAuthRetryConfig
import app.auth.retry.HeadersProvider
import com.norravia.common.auth.Credentials
import com.norravia.common.network.UserAgentProvider
import core.util.UserSession
import java.net.HttpURLConnection

class ApplyFormHeadersProvider(
    private val applyFormConfig: ApplyFormConfig,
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
            "olx-locale" to applyFormConfig.localeTag,
            "User-Agent" to userAgentProvider.getUserAgent()
        )
    }

    override fun isAuthorizationAllowed(): Boolean = true

    override fun retryConfig(): ApolloAuthRetryConfig {
        return ApolloAuthRetryConfig(listOf(HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN))
    }
}
