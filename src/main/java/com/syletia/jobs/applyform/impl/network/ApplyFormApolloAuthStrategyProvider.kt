/*
 * Supplies headers for apply-form GraphQL requests, sending a file-upload token from a
 * FileTokenRepository as a Bearer credential and ignoring the passed Credentials. If the
 * repository has no token, it fetches one and reads the store again. If that read also yields
 * nothing, Authorization is sent as an empty string. Responses with 401 or 403 are marked for
 * retry.
 */
package com.syletia.jobs.applyform.impl.network

import app.auth.retry.ApolloAuthRetryConfig
import app.auth.retry.HeadersProvider
import com.norravia.common.auth.Credentials
import com.norravia.common.network.UserAgentProvider
import com.syletia.jobs.applyform.impl.network.filetoken.repository.FileTokenRepository
import kotlinx.coroutines.runBlocking
import token.CachedToken
import java.net.HttpURLConnection

class ApplyFormApolloAuthStrategyProvider(
    private val apolloJobsTokenRepositoryImpl: FileTokenRepository,
    private val applyFormConfig: ApplyFormConfig,
    private val userAgentProvider: UserAgentProvider,
) : HeadersProvider {

    override fun authHeaders(credentials: Credentials): Map<String, String> {
        var token = apolloJobsTokenRepositoryImpl.tokenStore?.formatBearerToken()
        // No valid cached token: fetch a new one synchronously and read it again.
        if (token == null) {
            // runBlocking holds the calling thread until the fetch completes, so authHeaders
            // stalls whichever thread builds the request headers.
            runBlocking { apolloJobsTokenRepositoryImpl.fetchFileToken() }
            token = apolloJobsTokenRepositoryImpl.tokenStore?.formatBearerToken()
        }

        return mapOf(
            "Authorization" to (token ?: ""),
            "User-Agent" to userAgentProvider.getUserAgent(),
            "X-Site-Code" to applyFormConfig.siteCode
        )
    }

    private fun CachedToken.formatBearerToken(): String = "Bearer $token"

    override fun isAuthorizationAllowed(): Boolean = true

    override fun retryConfig(): ApolloAuthRetryConfig {
        return ApolloAuthRetryConfig(listOf(HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN))
    }
}
