/*
 * For each OkHttp call, fetches credentials, turns them into header pairs through the provider,
 * and adds those pairs to a rebuilt copy of the request before passing it on down the chain.
 */
package app.jobs.auth

import com.norravia.common.auth.CredentialsExchange
import app.auth.retry.HeadersProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * AuthHeadersInterceptor - Adds the headers built by the HeadersProvider
 * from the exchanged credentials to every request.
 */
class AuthHeadersInterceptor(
    private val credentialsExchange: CredentialsExchange,
    private val jobsHomepageHeadersProvider: HeadersProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // getCredentials runs once for every intercepted request.
        val credentials = credentialsExchange.getCredentials()
        val requestBuilder = chain.request().newBuilder()
        val headers = jobsHomepageHeadersProvider.authHeaders(credentials)
        // addHeader appends, so a header of the same name already on the request keeps its value
        // and gains a second one.
        headers.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }

        return chain.proceed(requestBuilder.build())
    }
}
