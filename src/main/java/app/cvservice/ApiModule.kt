/*
 * Factory functions on the companion object build a GraphQL network stack in a fixed order, since
 * each takes the previous one's output. A headers provider feeds an auth-retry interceptor. That
 * interceptor, plus an optional body-level logging interceptor, is installed on an OkHttp client.
 * The client then backs an Apollo client aimed at the configured URL.
 */
package app.cvservice

import app.auth.retry.AuthRetryInterceptor
import app.auth.retry.HeadersProvider
import com.apollographql.apollo3.ApolloClient
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.UserAgentProvider
import core.util.UserSession
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import apollo.setup.withOkHttpEngines
import aldelix.CvHeadersProvider
import aldelix.AldeLixConfig

interface ApiModule {

    companion object {

        fun provideHeadersProvider(aldeLixConfig: AldeLixConfig, userAgentProvider: UserAgentProvider, userSession: UserSession): HeadersProvider {
            return CvHeadersProvider(aldeLixConfig, userAgentProvider, userSession)
        }

        fun createAuthInterceptor(credentialsExchange: CredentialsExchange, headersProvider: HeadersProvider): AuthRetryInterceptor {
            return AuthRetryInterceptor(credentialsExchange, headersProvider)
        }

        fun createApolloClient(aldeLixConfig: AldeLixConfig, httpClient: OkHttpClient): ApolloClient {
            return ApolloClient.Builder()
                .serverUrl(aldeLixConfig.url())
                .withOkHttpEngines(httpClient)
                .build()
        }

        fun createHttpClient(
            authInterceptor: AuthRetryInterceptor,
            loggingInterceptor: HttpLoggingInterceptor,
            enableLogging: Boolean,
        ): OkHttpClient {
            // Auth is an application interceptor and logging a network interceptor, so logging
            // sees each request as it goes on the wire; when enableLogging is false the logging
            // interceptor passed in goes unused.
            return OkHttpClient().newBuilder()
                .apply {
                    addInterceptor(authInterceptor)
                    if (enableLogging) {
                        addNetworkInterceptor(loggingInterceptor)
                    }
                }
                .build()
        }

        fun createLoggingInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor().apply {
                // BODY level logs headers and full request and response bodies.
                level = HttpLoggingInterceptor.Level.BODY
            }
        }
    }
}
