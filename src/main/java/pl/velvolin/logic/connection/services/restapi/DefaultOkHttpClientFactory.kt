/*
 * Passes its arguments to HttpClientFactory without change, with any Interceptor as the OAuth slot
 * and the language given directly as a function. It adds no client configuration of its own. The
 * arguments go positionally, so their order must match HttpClientFactory's constructor.
 */
package pl.velvolin.logic.connection.services.restapi

import android.content.Context
import com.norravia.common.auth.AuthInfoProvider
import interceptors.UserAgentInterceptor
import network.interceptors.HttpClientFactory
import okhttp3.Interceptor
import okhttp3.Authenticator

class DefaultOkHttpClientFactory(
    context: Context,
    anonymousAuthManager: AuthInfoProvider,
    exchangeAuthorization: Authenticator,
    oAuthInterceptor: Interceptor,
    userAgentInterceptor: UserAgentInterceptor,
    authenticatedHosts: List<String>,
    languageProvider: () -> String
) : HttpClientFactory(
    context,
    anonymousAuthManager,
    exchangeAuthorization,
    oAuthInterceptor,
    userAgentInterceptor,
    authenticatedHosts,
    languageProvider
)
