/*
 * An OkHttp interceptor that attaches auth headers from the current credentials and repeats the
 * call with exchanged credentials while the response is missing or carries one of the configured
 * unauthorized codes. strategyProvider supplies the headers, the retry config and whether
 * authorization is allowed; it is checked before the first attempt and again before each retry.
 * Failures while loading credentials or sending the call are swallowed, so they only show up as a
 * null response. If no response remains after the retries, an IllegalStateException is thrown.
 */
package app.auth.retry

import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsExchange
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor, which retries requests using exchanged credentials
 * in case if previously used credentials became out of date
 */
class AuthRetryInterceptor(
    private val credentialsExchange: CredentialsExchange,
    protected val strategyProvider: HeadersProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        ensureAuthorized()
        val config = strategyProvider.retryConfig()
        var okhttpRequest = chain.request()
        // a failure to load credentials or to execute the request leaves the response empty and is retried below
        val okhttpResponse = kotlin.runCatching {
            // The reassignment keeps the headered request for the retries; if the credentials
            // throw, the unmodified request is retried.
            okhttpRequest = applyAuthHeaders(okhttpRequest, credentialsExchange.currentCredentials())
            chain.proceed(okhttpRequest)
        }.getOrNull()

        return proceedWithRetries(okhttpRequest, chain, okhttpResponse, config)
    }

    protected fun proceedWithRetries(
        okhttpRequest: Request,
        chain: Interceptor.Chain,
        okhttpResponse: Response?,
        config: ApolloAuthRetryConfig
    ): Response {
        var currentOkhttpResponse: Response? = okhttpResponse
        var retriesCount = 0
        var okhttpRequestToUse = okhttpRequest
        // The counter rises only when a retry is needed. With maxRetries 2, the checks at 0 and 1
        // pass and the check at 2 fails, so there are at most three calls in total.
        while (shouldRetry(currentOkhttpResponse, config) && retriesCount++ < config.maxRetries) {
            // If the exchange fails, the request keeps its previous headers and is still re-sent.
            kotlin.runCatching {
                okhttpRequestToUse = applyAuthHeaders(
                    okhttpRequestToUse,
                    credentialsExchange.exchangeCredentials(),
                    force = true
                )
            }
            ensureAuthorized()
            kotlin.runCatching {
                // Closes the previous response before the call is repeated, so its body is
                // released.
                currentOkhttpResponse?.close()
                currentOkhttpResponse = chain.proceed(okhttpRequestToUse)
            }
        }
        return requireResponse(okhttpRequest, currentOkhttpResponse)
    }

    protected fun applyAuthHeaders(
        okhttpRequest: Request,
        credentials: Credentials,
        force: Boolean = false
    ): Request {
        val okhttpRequestBuilder = okhttpRequest.newBuilder()
        for ((headerName, headerValue) in strategyProvider.authHeaders(credentials)) {
            // Forcing removes the existing headers with that name first; without it, addHeader
            // appends values next to any that are already there.
            if (force) {
                okhttpRequestBuilder.removeHeader(headerName)
            }
            okhttpRequestBuilder.addHeader(headerName, headerValue)
        }
        return okhttpRequestBuilder
            .build()
    }

    private fun shouldRetry(currentOkhttpResponse: Response?, config: ApolloAuthRetryConfig): Boolean {
        // A null response, meaning the credentials or the call failed, always counts as retryable.
        return currentOkhttpResponse == null || currentOkhttpResponse.code in config.unauthorizedCodes
    }

    private fun ensureAuthorized() {
        check(strategyProvider.isAuthorizationAllowed()) { "Authorization for the request is unallowed" }
    }

    private fun requireResponse(
        okhttpRequest: Request,
        currentOkhttpResponse: Response?
    ): Response {
        return checkNotNull(currentOkhttpResponse) { "Executing the request has been failed $okhttpRequest" }
    }
}
