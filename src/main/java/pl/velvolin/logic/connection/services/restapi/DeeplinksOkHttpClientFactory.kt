/*
 * Builds OkHttp clients through the shared HttpClientFactory. It passes the
 * accept-and-authorization interceptor as the base class's network interceptor and turns the
 * TrackerSession language source into the function the base class expects. configureClient keeps
 * the base setup and appends one extra network interceptor.
 */
package pl.velvolin.logic.connection.services.restapi

import android.content.Context
import com.norravia.common.auth.AuthInfoProvider
import interceptors.AcceptAuthorizationInterceptor
import interceptors.UserAgentInterceptor
import network.interceptors.HttpClientFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Authenticator
import tracking.TrackerSession

class DeeplinksOkHttpClientFactory(
    context: Context,
    exchangeAuthorization: Authenticator,
    acceptAndAuthorizationInterceptor: AcceptAuthorizationInterceptor,
    userAgentInterceptor: UserAgentInterceptor,
    anonymousAuthManager: AuthInfoProvider,
    authenticatedHosts: List<String>,
    languageProvider: TrackerSession<String>
) : HttpClientFactory(
    context = context,
    anonymousAuthManager = anonymousAuthManager,
    exchangeAuthorization = exchangeAuthorization,
    networkInterceptor = acceptAndAuthorizationInterceptor,
    userAgentInterceptor = userAgentInterceptor,
    authenticatedHosts = authenticatedHosts,
    languageProvider = languageProvider::get
) {

    override fun configureClient(httpClientBuilder: OkHttpClient.Builder) {
        super.configureClient(httpClientBuilder)
        // Added after super's setup, so it runs after any network interceptors the base class
        // registered; it sees the request with their headers already applied and can remove
        // Authorization again.
        httpClientBuilder.addNetworkInterceptor(AuthorizationInterceptor())
    }

    // Drops the Authorization header from "i2" requests
    class AuthorizationInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var authorisedRequest = chain.request()
            // Applies to requests whose path contains "i2"; others pass through unchanged.
            if (authorisedRequest.url.encodedPath.contains("i2")) {
                // OkHttp requests are immutable, so a rebuilt copy replaces the local variable;
                // removeHeader drops every Authorization value, not just the first.
                val authorizationHeader = authorisedRequest.newBuilder().removeHeader("Authorization").build()
                authorisedRequest = authorizationHeader
            }
            return chain.proceed(authorisedRequest)
        }
    }

    companion object
}
