/*
 * Builds OkHttp clients for i2 endpoints. Each client is limited to HTTP/1.1 and has a user agent
 * interceptor plus an interceptor that hands authenticatedHosts and interceptByHost to
 * interceptHosts. When withAuth is set, it also gets the authorization interceptor and the
 * authenticator. Each call returns a new client with its own cookie jar backed by shared
 * preferences, so separate clients read and write the same persisted cookies.
 */
package app.network.i2

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.network.interceptHosts
import interceptors.AcceptAuthorizationInterceptor
import interceptors.UserAgentInterceptor
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import java.util.concurrent.TimeUnit

class I2HttpClientFactory(
    private val context: Context,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val anonymousAuthManager: AuthInfoProvider,
    private val exchangeAuthorization: Authenticator,
    private val acceptAndAuthorizationInterceptor: AcceptAuthorizationInterceptor,
    private val authenticatedHosts: List<String>
) {

    fun createClient(withAuth: Boolean): OkHttpClient = OkHttpClient.Builder().apply {
        protocols(listOf(Protocol.HTTP_1_1))
        addInterceptor(userAgentInterceptor)
        // Runs after the user agent interceptor and before the authorization one, so the
        // authorization interceptor sees the request this step returns.
        addInterceptor { chain ->
            val request = chain.request().interceptHosts(
                authenticatedHosts,
                this@I2HttpClientFactory::interceptByHost
            )
            chain.proceed(request)
        }
        if (withAuth) {
            addInterceptor(acceptAndAuthorizationInterceptor)
            authenticator(exchangeAuthorization)
        }

        cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context)))

        // Connect and read limits are 30 seconds each, while the other timeouts keep OkHttp
        // defaults.
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
    }.build()

    /**
     * Rebuilds the request with the device ID header and a version query parameter appended;
     * addQueryParameter keeps any existing version value, so a URL that already has one ends up
     * with two.
     */
    private fun interceptByHost(request: Request) = request.newBuilder()
        .addHeader("X-Device-Id", anonymousAuthManager.source)
        .url(
            request.url
                .newBuilder()
                .addQueryParameter(
                    "version",
                    "2.3.9"
                )
                .build()
        )
        .build()
}
