/*
 * Authorizes each request and then adds headers to it. JSON Accept and Content-Type go on unless
 * the host matches an excluded pattern. User-Agent and Accept-Language go on every authorized
 * request.
 */
package network.interceptors

import authorizer.MissingCredentialsResponse
import authorizer.RequestAuthorizer
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.network.authorizer.exception.MissingAuthorizationCredentialsException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val requestAuthorizer: RequestAuthorizer,
    private val urlsWhereHeadersNotNeeded: List<Regex>,
    private val userAgentProvider: UserAgentProvider,
    private val languageProvider: () -> String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val baseRequest = chain.request()
        val authorizedRequest = try {
            requestAuthorizer.authorize(baseRequest)
        } catch (e: MissingAuthorizationCredentialsException) {
            // When credentials are missing, the chain is never called; the caller gets a response
            // built locally instead.
            return MissingCredentialsResponse.create(baseRequest)
        }
        val newRequest = authorizedRequest.newBuilder().apply {
            // containsMatchIn matches anywhere in the host, so an unanchored pattern such as api
            // also excludes api.example.com and myapi.net.
            if (!urlsWhereHeadersNotNeeded.any { it.containsMatchIn(chain.request().url.host) }) {
                addHeader(name = "Accept", value = "application/json")
                    .addHeader(name = "Content-Type", value = "application/json")
            }
            addHeader(name = "User-Agent", value = userAgentProvider.baseUserAgent())
            addHeader(name = "Accept-Language", value = languageProvider())
        }.build()

        return chain.proceed(request = newRequest)
    }
}
