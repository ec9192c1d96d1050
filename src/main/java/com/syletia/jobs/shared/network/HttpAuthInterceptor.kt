/*
 * Apollo HTTP interceptor that adds auth headers from stored credentials and sends the request. If
 * the send fails or returns a status listed as unauthorized, it retries with freshly fetched
 * credentials. The strategy provider's authorization check runs before the first send and before
 * each retry, and throws IllegalStateException when it fails. Retries stop at the config's
 * maxRetries, and a response that is still null then ends in an exception.
 */
package com.syletia.jobs.shared.network

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

class HttpAuthInterceptor(
    private val credentialsExchange: CredentialsProvider,
    private val strategyProvider: AuthStrategyProvider
) : HttpInterceptor {

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        ensureAuthorized()
        val retryConfig = strategyProvider.retryConfig()
        // Kept outside runCatching, so retries reuse the headered request if header setup
        // succeeded, or the original request if getStoredCredentials threw.
        var newRequest: HttpRequest = request
        // Adds auth headers to request and executes it; any failure leaves the response empty
        val httpResponse = kotlin.runCatching {
            val credentials = credentialsExchange.getStoredCredentials()
            newRequest = addAuthHeaders(request, credentials)
            chain.proceed(newRequest)
        }.getOrNull()

        return checkRetryHttpResponse(newRequest, chain, httpResponse, retryConfig)
    }

    private suspend fun checkRetryHttpResponse(
        request: HttpRequest,
        chain: HttpInterceptorChain,
        response: HttpResponse?,
        retryConfig: ApolloAuthRetryConfig
    ): HttpResponse {
        var newRequest = request
        var httpResponse = response
        var numberOfRetries = 0
        // Example: with maxRetries 2 and a listed 401 on every attempt, there are three sends in
        // total and the last 401 response is returned.
        while (shouldRetry(httpResponse, retryConfig) && numberOfRetries < retryConfig.maxRetries) {
            // refresh credentials
            kotlin.runCatching {
                val credentials = credentialsExchange.fetchCredentials()
                newRequest = addAuthHeaders(newRequest, credentials)
            }

            // Execute the request again
            ensureAuthorized()
            // A failed send keeps the earlier response, and it still counts toward the retry
            // limit.
            kotlin.runCatching {
                httpResponse = chain.proceed(newRequest)
            }

            numberOfRetries++
        }
        return requireResponse(httpResponse)
    }

    /**
     * The auth headers replace any of the same name, so a refresh leaves one set on the request.
     */
    private fun addAuthHeaders(request: HttpRequest, credentials: KmmCredentials): HttpRequest {
        val authHeaders = strategyProvider.authHeaders(credentials)
        // Names are matched case-insensitively, so an existing "authorization" header is dropped
        // when the strategy supplies "Authorization".
        return request.newBuilder().headers(
            request.headers.filterNot { header -> authHeaders.keys.any { it.equals(header.name, ignoreCase = true) } } +
                authHeaders.map {
                    HttpHeader(it.key, it.value)
                }
        ).build()
    }

    private fun ensureAuthorized() = check(strategyProvider.isAuthorized()) {
        "Authorization for the request is unallowed"
    }

    private fun requireResponse(response: HttpResponse?) = checkNotNull(response) {
        "Executing the request has been failed"
    }

    private fun shouldRetry(replyResponse: HttpResponse?, retryConfig: ApolloAuthRetryConfig): Boolean {
        // A null response means the first send or every retry threw, so it is retried while
        // attempts remain.
        return if (replyResponse == null) {
            true
        } else {
            // Retry on unauthorized codes from the config
            retryConfig.unauthorizedCodes.contains(replyResponse.statusCode)
        }
    }
}
