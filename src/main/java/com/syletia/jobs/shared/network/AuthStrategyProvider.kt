package com.syletia.jobs.shared.network

/**
 * The auth headers, the authorisation check and the retry rule that HttpAuthInterceptor asks of a
 * request's strategy (implemented by employer.network.ApiHeaderProvider).
 */
interface AuthStrategyProvider {
    fun authHeaders(credentials: KmmCredentials): Map<String, String>

    fun isAuthorized(): Boolean

    fun retryConfig(): ApolloAuthRetryConfig
}
