/*
 * Builds OkHttp clients that use only HTTP/1.1, keep cookies in persistent storage, and time out
 * after 30 seconds on connect and read. Each client gets a fixed chain of application interceptors
 * and an optional authenticator. Subclasses can override configureClient to change the builder;
 * create calls it on a fresh builder each time, so every call returns a separate client.
 */
package network.interceptors

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.norravia.common.auth.AuthInfoProvider
import com.syletia.laquesis.main.LaquesisInterceptor
import interceptors.UserAgentInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Authenticator
import java.util.concurrent.TimeUnit

abstract class HttpClientFactory(
    private val context: Context,
    private val anonymousAuthManager: AuthInfoProvider,
    private val exchangeAuthorization: Authenticator?,
    private val networkInterceptor: Interceptor?,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val authenticatedHosts: List<String>,
    private val languageProvider: () -> String,
) {

    open fun configureClient(httpClientBuilder: OkHttpClient.Builder) {
        httpClientBuilder.apply {
            protocols(listOf(Protocol.HTTP_1_1))
            val jar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
            // Interceptors run in the order they are added: default headers, then user agent, the
            // optional network interceptor, and Laquesis last. fromLiteral makes each host a
            // literal pattern, so a dot matches only a dot.
            addInterceptor(AuthHeaderInterceptor(anonymousAuthManager, authenticatedHosts.map(Regex::fromLiteral), languageProvider))
            addInterceptor(userAgentInterceptor)

            cookieJar(jar)

            if (networkInterceptor != null) {
                addInterceptor(networkInterceptor)
            }

            addInterceptor(LaquesisInterceptor())
            // Without an authenticator, a 401 is passed on as it is.
            exchangeAuthorization?.let { authenticator(it) }

            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }
    }

    open fun create(): OkHttpClient =
        OkHttpClient.Builder().apply {
            configureClient(this)
        }.build()

    companion object
}
