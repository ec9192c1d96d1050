/*
 * Holds one OkHttpClient, built on first access to client, that adds the given header interceptor
 * to each request, answers authentication challenges through the given authenticator and caches
 * responses on disk.
 */
package network.http

import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class HttpClientProvider(
    exchangeAuthorization: Authenticator,
    headerInterceptor: Interceptor,
    cacheDirectory: File,
) {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads share one client.
     */
    val client: OkHttpClient by lazy {
        buildClient(
            headerInterceptor,
            exchangeAuthorization,
            cacheDirectory
        )
    }

    companion object {
        private fun buildClient(
            headerInterceptor: Interceptor,
            exchangeAuthorization: Authenticator,
            cacheDirectory: File,
        ): OkHttpClient {
            return OkHttpClient.Builder().run {
                addInterceptor(headerInterceptor)
                authenticator(exchangeAuthorization)
                // The disk cache in cacheDirectory is capped at 50,000,000 bytes.
                cache(
                    Cache(
                        cacheDirectory,
                        50_000_000
                    )
                )
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                build()
            }
        }
    }
}
