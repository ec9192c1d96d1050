/*
 * Factory functions build the network stack for the employer-profile feature and are meant to be
 * chained. The headers provider feeds the auth retry interceptor, and that interceptor goes into
 * the base OkHttpClient from createHttpClient. The base client is then handed to
 * createApolloClient and to the two Retrofit factories. The Retrofit factories each derive their
 * own client from it, adding logging and header interceptors. Each call builds new instances, so
 * any sharing has to be arranged by the caller.
 */
package app.employerprofile.network

import interceptors.ApiHeadersInterceptor
import apollo.setup.withOkHttpEngines
import app.auth.retry.AuthRetryInterceptor
import app.auth.retry.HeadersProvider
import com.apollographql.apollo3.ApolloClient
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import employerprofile.api.EmployerProfileApi
import app.api.ProfileApi
import profileconfig.EmployerProfileConfig
import profileconfig.EmployerProfileHeadersProvider
import retrofit2.Converter
import retrofit2.Retrofit
import retry.RetryConfig
import core.util.UserSession

interface EmployerProfileModule {

    companion object {

        /**
         * The concrete EmployerProfileHeadersProvider is returned as the HeadersProvider
         * interface, so createAuthInterceptor can accept any provider.
         */
        fun createHeadersProvider(
            employerProfileConfig: EmployerProfileConfig,
            userAgentProvider: UserAgentProvider,
            userSession: UserSession
        ): HeadersProvider = EmployerProfileHeadersProvider(employerProfileConfig, userAgentProvider, userSession)

        /**
         * The headers provider passed here should be the one from createHeadersProvider, so
         * authenticated requests carry the same headers.
         */
        fun createAuthInterceptor(
            credentialsExchange: CredentialsExchange,
            headersProvider: HeadersProvider
        ): AuthRetryInterceptor = AuthRetryInterceptor(credentialsExchange, headersProvider)

        /**
         * GraphQL calls go to graphqlUrl, not baseUrl, and reuse the given OkHttpClient, so its
         * interceptors apply here too.
         */
        fun createApolloClient(
            employerProfileConfig: EmployerProfileConfig,
            httpClient: OkHttpClient
        ): ApolloClient =
            ApolloClient.Builder()
                .serverUrl(employerProfileConfig.graphqlUrl)
                .withOkHttpEngines(httpClient)
                .build()

        /**
         * Both arguments are fixed and positional, so every call returns an equal configuration.
         */
        fun createRetryConfig() = RetryConfig(true, 500L)

        fun createEmployerProfileApi(
            employerProfileConfig: EmployerProfileConfig,
            httpClient: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
        ): EmployerProfileApi = Retrofit.Builder()
            .baseUrl(employerProfileConfig.baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(
                httpClient.newBuilder().apply {
                    // newBuilder copies the interceptor list, so these additions never touch the
                    // passed client. Application interceptors run in list order: the inherited
                    // auth interceptor first, then logging, then ApiHeadersInterceptor.
                    interceptors().add(loggingInterceptor)
                    interceptors().add(ApiHeadersInterceptor)
                    interceptors().addAll(emptyList<Interceptor>())
                }.build()
            )
            .build()
            .create(EmployerProfileApi::class.java)

        /**
         * The chain is identical to createEmployerProfileApi, except that the base URL is passed
         * in directly instead of read from the config.
         */
        fun createProfileApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
        ): ProfileApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .client(
                client.newBuilder().apply {
                    interceptors().add(loggingInterceptor)
                    interceptors().add(ApiHeadersInterceptor)
                    interceptors().addAll(emptyList<Interceptor>())
                }.build()
            )
            .build()
            .create(ProfileApi::class.java)

        fun createHttpClient(
            authInterceptor: AuthRetryInterceptor,
            loggingInterceptor: HttpLoggingInterceptor,
            loggingEnabled: Boolean,
        ): OkHttpClient {
            // Building from a fresh OkHttpClient starts from default timeouts and pools rather
            // than from any shared client.
            return OkHttpClient().newBuilder().apply {
                addInterceptor(authInterceptor)
                // As a network interceptor, the logger sees each request as sent over the wire,
                // including redirects and headers OkHttp adds; with loggingEnabled false it is
                // left out entirely.
                if (loggingEnabled) addNetworkInterceptor(loggingInterceptor)
            }.build()
        }

        /**
         * BODY is the most verbose level and logs request and response lines, headers and full
         * bodies.
         */
        fun createLoggingInterceptor() = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }
}
