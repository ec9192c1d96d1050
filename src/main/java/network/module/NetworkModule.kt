/*
 * Builds the networking pieces for the apply form: an AuthRetryInterceptor backed by a
 * HeadersProvider, OkHttp clients that carry it, an Apollo client on top of such a client, and
 * Retrofit services that extend a given client. All factories are companion functions with no
 * shared state, so callers wire them in order: headers provider, then interceptor, then
 * OkHttpClient, then ApolloClient or the Retrofit APIs. Two HeadersProvider factories exist, so
 * the caller picks which implementation reaches the interceptor.
 */
package network.module

import apollo.setup.withOkHttpEngines
import interceptors.ApiHeadersInterceptor
import com.apollographql.apollo3.ApolloClient
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import com.syletia.jobs.applyform.impl.network.ApplyFormApolloAuthStrategyProvider
import com.syletia.jobs.applyform.impl.network.ApplyFormConfig
import com.syletia.jobs.applyform.impl.network.ApplyFormHeadersProvider
import com.syletia.jobs.applyform.impl.network.filetoken.repository.FileTokenRepository
import app.auth.retry.AuthRetryInterceptor
import app.auth.retry.HeadersProvider
import core.util.UserSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import api.ApiService
import api.ApplyFormApi

interface NetworkModule {
    companion object {
        /**
         * Provides the AuthRetryInterceptor for CredentialsExchange
         */
        fun provideCredentialsInterceptor(
            credentialsExchange: CredentialsExchange,
            headersProvider: HeadersProvider,
        ) = AuthRetryInterceptor(
            credentialsExchange = credentialsExchange,
            strategyProvider = headersProvider
        )
        /**
         * Provides the HeadersProvider
         */
        fun provideHeadersProvider(
            applyFormConfig: ApplyFormConfig,
            userAgentProvider: UserAgentProvider,
            userSession: UserSession
        ): HeadersProvider = ApplyFormHeadersProvider(
            applyFormConfig = applyFormConfig,
            userAgentProvider = userAgentProvider,
            userSession = userSession
        )

        /**
         * Builds the same AuthRetryInterceptor as provideCredentialsInterceptor from the same
         * inputs; each call returns a new instance.
         */
        fun provideAuthInterceptor(
            credentialsExchange: CredentialsExchange,
            headersProvider: HeadersProvider,
        ) = AuthRetryInterceptor(
            credentialsExchange = credentialsExchange,
            strategyProvider = headersProvider
        )

        /**
         * Provides the ApolloClient with OkHttpClient
         */
        fun provideApolloClient(applyFormConfig: ApplyFormConfig, httpClient: OkHttpClient): ApolloClient =
            ApolloClient.Builder().serverUrl(serverUrl = applyFormConfig.getJobsApiUrl())
                .withOkHttpEngines(httpClient).build()

        /**
         * Provides the Apollo Auth Strategy Provider
         */
        fun provideApolloAuthStrategyProvider(
            apolloJobsTokenRepository: FileTokenRepository,
            applyFormConfig: ApplyFormConfig,
            userAgentProvider: UserAgentProvider
        ): HeadersProvider = ApplyFormApolloAuthStrategyProvider(
            apolloJobsTokenRepository,
            applyFormConfig,
            userAgentProvider
        )

        /**
         * Provides the OkHttpClient for auth
         */
        fun provideHttpClient(
            authInterceptor: AuthRetryInterceptor,
            loggingInterceptor: HttpLoggingInterceptor,
            isDebug: Boolean
        ): OkHttpClient {
            // OkHttpClient() creates a default client with its own connection pool and dispatcher,
            // so each call yields a client that shares nothing with others. The auth interceptor
            // is added as an application interceptor and runs once per call. The logging
            // interceptor is a network interceptor, so when isDebug is true it sees each request
            // as actually sent, including redirects and retries.
            return OkHttpClient()
                .newBuilder().apply {
                    addInterceptor(authInterceptor)
                    if (isDebug) {
                        addNetworkInterceptor(loggingInterceptor)
                    }
                }.build()
        }

        /**
         * Provides the OkHttpClient
         */
        fun provideOkHttpClient(
            authInterceptor: AuthRetryInterceptor,
            loggingInterceptor: HttpLoggingInterceptor,
            isDebug: Boolean
        ): OkHttpClient {
            // Identical to provideHttpClient; the logging interceptor is left out entirely when
            // isDebug is false.
            return OkHttpClient()
                .newBuilder().apply {
                    addInterceptor(authInterceptor)
                    if (isDebug) {
                        addNetworkInterceptor(loggingInterceptor)
                    }
                }.build()
        }

        /**
         * Provides the ApplyFormApi
         */
        fun provideApplyFormApi(
            client: OkHttpClient,
            applyFormConfig: ApplyFormConfig,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): ApplyFormApi {
            val extraInterceptors = emptyList<Interceptor>()

            // newBuilder copies the client's settings and interceptors and shares its connection
            // pool and dispatcher. The list from interceptors() is mutable, so these additions
            // append after any interceptors already on the client, and requests pass through them
            // in list order.
            val clientBuilder = client.newBuilder()
            with(clientBuilder.interceptors()) {
                add(loggingInterceptor)
                add(ApiHeadersInterceptor)
                for (extraInterceptor in extraInterceptors) {
                    add(extraInterceptor)
                }
            }

            // Retrofit rejects a base URL whose path does not end in a slash, so getApolloEndpoint
            // must return one that does.
            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(applyFormConfig.getApolloEndpoint())
                .addConverterFactory(converterFactory)

            // Retrofit consults added call adapter factories before its built-in one, so this
            // factory gets first say over how ApplyFormApi return types are adapted.
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory)

            return retrofitBuilder
                .client(clientBuilder.build())
                .build()
                .create(ApplyFormApi::class.java)
        }

        /**
         * Provides the ApiService
         */
        fun provideApiService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): ApiService {
            // Mirrors provideApplyFormApi but takes the base URL directly, which must likewise end
            // in a slash when it has a path; the passed client itself is left unchanged.
            val extraInterceptors = emptyList<Interceptor>()
            val clientBuilder = client.newBuilder()
            with(clientBuilder.interceptors()) {
                add(loggingInterceptor)
                add(ApiHeadersInterceptor)
                for (extraInterceptor in extraInterceptors) {
                    add(extraInterceptor)
                }
            }

            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)

            builder.addCallAdapterFactory(callAdapterFactory)

            return builder
                .client(clientBuilder.build())
                .build()
                .create(ApiService::class.java)
        }

        /**
         * Creates the HttpLoggingInterceptor
         */
        fun createLoggingInterceptor() = HttpLoggingInterceptor().apply {
            // BODY logs request and response lines, headers and full bodies, buffering each body
            // to do so.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }
}
