/*
 * Builds the networking pieces for job ads. Header providers differ only in whether they force
 * anonymous requests, and each one feeds an AuthRetryInterceptor. That interceptor goes into an
 * OkHttpClient, which in turn backs one of three Apollo GraphQL clients pointed at the config's
 * graphql URL. The Retrofit APIs instead copy a given client and append logging and a
 * request-header interceptor. Every function is a stateless factory, so the caller must build
 * providers before interceptors, and interceptors before clients.
 */
package app.di

import apollo.setup.withOkHttpEngines
import app.auth.retry.AuthRetryInterceptor
import app.auth.retry.HeadersProvider
import app.jobs.config.JobsApiConfig
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpMethod
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import core.util.UserSession
import jobad.network.AdApplyCountApi
import jobad.network.JobAdApi
import jobad.network.interceptors.ApiHeadersInterceptor
import interceptors.ApiHeadersInterceptor as RequestInterceptor
import network.jobad.headers.JobAdHeaders
import network.jobad.headers.withAnonymousAuthorization as withJobAdDefaults
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The interface declares no members of its own; all factories live in the companion and are called
 * without an instance.
 */
interface JobAdNetworkModule {

    companion object {

        fun providesOkHttpClientWithAuth(
            authInterceptor: AuthRetryInterceptor,
            loggingInterceptor: HttpLoggingInterceptor,
            isLoggingEnabled: Boolean,
        ): OkHttpClient {
            // Starts from a fresh client's defaults. The auth interceptor is an application
            // interceptor and runs once per call, while logging is a network interceptor. Because
            // of that, logging sees the final request, including headers the auth interceptor
            // added.
            return OkHttpClient().newBuilder()
                .apply {
                    addInterceptor(authInterceptor)
                    if (isLoggingEnabled) {
                        addNetworkInterceptor(loggingInterceptor)
                    }
                }
                .build()
        }

        /**
         * forceAnonymous = false is the only difference from provideHeadersWithoutAuth; the
         * resulting provider decides which headers the retry interceptor sends.
         */
        fun provideHeadersWithAuth(
            jobAdConfig: JobsApiConfig,
            userAgentProvider: UserAgentProvider,
            userSession: UserSession,
        ): HeadersProvider {
            return JobAdHeaders(
                jobAdConfig = jobAdConfig,
                userAgentProvider = userAgentProvider,
                userSession = userSession,
                forceAnonymous = false
            )
        }

        /**
         * Built exactly like provideAuthRetryInterceptorWithoutAuth; whether requests carry user
         * credentials depends only on which HeadersProvider is passed in.
         */
        fun provideAuthRetryInterceptor(
            credentialsExchange: CredentialsExchange,
            headersProvider: HeadersProvider
        ): AuthRetryInterceptor {
            return AuthRetryInterceptor(
                credentialsExchange = credentialsExchange,
                strategyProvider = headersProvider
            )
        }

        fun providesPersistedQueriesApolloClient(
            jobAdConfig: JobsApiConfig,
            httpClient: OkHttpClient,
        ): ApolloClient {
            // Persisted queries are enabled both on the builder and as every request's default,
            // and all operations go out over HTTP GET rather than POST.
            return ApolloClient.Builder()
                .serverUrl(jobAdConfig.graphqlUrl)
                .withOkHttpEngines(httpClient)
                .withJobAdDefaults()
                .autoPersistedQueries(enableByDefault = true)
                .enableAutoPersistedQueries(true)
                .httpMethod(HttpMethod.Get)
                .build()
        }

        fun providesApolloClientWithAuth(
            jobAdConfig: JobsApiConfig,
            httpClient: OkHttpClient,
        ): ApolloClient {
            // Same engine and withJobAdDefaults step as the persisted client, but keeps Apollo's
            // default request method and sends full query documents.
            return ApolloClient.Builder()
                .serverUrl(jobAdConfig.graphqlUrl)
                .withOkHttpEngines(httpClient)
                .withJobAdDefaults()
                .build()
        }

        fun provideHeadersWithoutAuth(
            jobAdConfig: JobsApiConfig,
            userAgentProvider: UserAgentProvider,
            userSession: UserSession,
        ): HeadersProvider {
            return JobAdHeaders(
                jobAdConfig = jobAdConfig,
                userAgentProvider = userAgentProvider,
                userSession = userSession,
                forceAnonymous = true
            )
        }

        fun provideAuthRetryInterceptorWithoutAuth(
            credentialsExchange: CredentialsExchange,
            headersProvider: HeadersProvider
        ): AuthRetryInterceptor {
            return AuthRetryInterceptor(
                credentialsExchange = credentialsExchange,
                strategyProvider = headersProvider
            )
        }

        /**
         * Skips withJobAdDefaults, so any extra headers come only from the interceptors already on
         * httpClient.
         */
        fun providesApolloClient(
            jobAdConfig: JobsApiConfig,
            httpClient: OkHttpClient,
        ): ApolloClient {
            return ApolloClient.Builder()
                .serverUrl(jobAdConfig.graphqlUrl)
                .withOkHttpEngines(httpClient)
                .build()
        }

        /**
         * Same body as providesOkHttpClientWithAuth; anonymous behaviour comes entirely from the
         * interceptor handed in.
         */
        fun providesOkHttpClientWithoutAuth(
            authInterceptor: AuthRetryInterceptor,
            loggingInterceptor: HttpLoggingInterceptor,
            isLoggingEnabled: Boolean,
        ): OkHttpClient {
            return OkHttpClient().newBuilder()
                .apply {
                    addInterceptor(authInterceptor)
                    if (isLoggingEnabled) {
                        addNetworkInterceptor(loggingInterceptor)
                    }
                }
                .build()
        }

        fun provideAdApplyCountApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
        ): AdApplyCountApi {
            val additionalInterceptors = emptyList<Interceptor>()
            // newBuilder copies the shared client's settings and interceptors, so additions here
            // do not change the client passed in. Appended interceptors run after the ones it
            // already has, logging first and then RequestInterceptor. As a result, logging sees
            // the request before those headers are added.
            val clientBuilder = client.newBuilder()
            clientBuilder.interceptors().apply {
                add(loggingInterceptor)
                add(RequestInterceptor)
                for (interceptor in additionalInterceptors) {
                    add(interceptor)
                }
            }
            // Retrofit rejects a base URL whose path does not end in "/", so baseUrl must be well
            // formed or this throws.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .apply { addCallAdapterFactory(callAdapterFactory) }
                .client(clientBuilder.build())
                .build()
                .create(AdApplyCountApi::class.java)
        }

        fun provideJobAdApi(
            client: OkHttpClient,
            jobAdConfig: JobsApiConfig,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
        ): JobAdApi {
            // Unlike provideAdApplyCountApi, the base URL is read from the config instead of being
            // passed in; the client setup is otherwise identical.
            val baseUrl = jobAdConfig.baseUrl
            val additionalInterceptors = emptyList<Interceptor>()
            val clientBuilder = client.newBuilder()
            clientBuilder.interceptors().apply {
                add(loggingInterceptor)
                add(RequestInterceptor)
                for (interceptor in additionalInterceptors) {
                    add(interceptor)
                }
            }
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .apply { addCallAdapterFactory(callAdapterFactory) }
                .client(clientBuilder.build())
                .build()
                .create(JobAdApi::class.java)
        }

        /**
         * Level.BODY logs headers and full bodies of every request and response it sees.
         */
        fun provideLoggingInterceptor(): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            return interceptor
        }

        /**
         * This builds jobad.network.interceptors.ApiHeadersInterceptor from its dependencies, a
         * different type from the RequestInterceptor alias added to the Retrofit clients.
         */
        fun provideApiHeadersInterceptor(
            credentialsExchange: CredentialsExchange,
            jobAdConfig: JobsApiConfig,
            userAgentProvider: UserAgentProvider,
            userSession: UserSession,
        ): Interceptor {
            return ApiHeadersInterceptor(credentialsExchange, jobAdConfig, userAgentProvider, userSession)
        }

        /**
         * Accepts any Interceptor, such as the one from provideApiHeadersInterceptor, and wires it
         * the same way as the auth-based clients.
         */
        fun providesApiOkHttpClient(
            authInterceptor: Interceptor,
            loggingInterceptor: HttpLoggingInterceptor,
            isLoggingEnabled: Boolean,
        ): OkHttpClient {
            return OkHttpClient().newBuilder()
                .apply {
                    addInterceptor(authInterceptor)
                    if (isLoggingEnabled) {
                        addNetworkInterceptor(loggingInterceptor)
                    }
                }
                .build()
        }
    }
}
