/*
 * Builds the AdReportApi Retrofit service on a new OkHttp client. Requests pass through the auth
 * interceptor, then a private interceptor that stamps language, user agent, device and request
 * IDs, then the logging interceptor, in the order they were added. The authenticator is consulted
 * when a response asks for authentication. Every call creates a new client and a new service.
 */
package app.network.api

import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.network.UserAgentProvider
import app.report.api.AdReportApi
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.UUID

interface ApiClientFactory {

    companion object {

        fun createService(
            baseUrl: String,
            language: String,
            userAgentProvider: UserAgentProvider,
            authInterceptor: Interceptor,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            authenticator: Authenticator,
            anonymousAuthManager: AuthInfoProvider,
        ): AdReportApi {
            // 1. Create Interceptors
            // 2. Create Client
            val builder = OkHttpClient.Builder()
                .authenticator(authenticator)
                .addInterceptor(authInterceptor)
                .addInterceptor(
                    HeaderInterceptor(
                        language = language,
                        userAgentProvider = userAgentProvider,
                        anonymousAuthManager = anonymousAuthManager
                    )
                )
            // Added last among the application interceptors, so the logged request already carries
            // the auth changes and the standard headers; interceptors() is the builder's mutable
            // list, so this works the same as addInterceptor.
            builder.interceptors().add(loggingInterceptor)
            // 3. Create Retrofit
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(builder.build())
                .build()
            // 4. Return API Interface
            return retrofit.create(AdReportApi::class.java)
        }

        private class HeaderInterceptor(
            private val language: String,
            private val userAgentProvider: UserAgentProvider,
            private val anonymousAuthManager: AuthInfoProvider
        ) : Interceptor {

            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder = chain.request().newBuilder()
                // addHeader appends rather than replaces, so a request that already has one of
                // these headers sends both values.
                requestBuilder.addHeader("Accept-Language", language)
                requestBuilder.addHeader("User-Agent", userAgentProvider.userAgent)
                // The device ID header takes the auth provider's source value.
                requestBuilder.addHeader("X-Device-Id", anonymousAuthManager.source)
                // A new random UUID is made each time intercept runs, so separate calls never
                // share a request ID.
                requestBuilder.addHeader("X-Request-Id", UUID.randomUUID().toString())
                return chain.proceed(requestBuilder.build())
            }
        }
    }
}
