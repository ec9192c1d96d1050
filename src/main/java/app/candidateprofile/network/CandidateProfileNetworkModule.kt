/*
 * Builds the network clients for the candidate profile code: a GraphQL client, its config and
 * three Retrofit services. The GraphQL client and the listing REST service send requests through
 * the given AuthInterceptor. The temp-file service instead uses an ApolloJobsTokenRepository,
 * built on an ApolloClient passed in by the caller. Every Retrofit service here uses the caller's
 * converter factory and CPRestCallAdapterFactory. Two of the builders add body logging only when
 * loggingEnabled is true.
 */
package app.candidateprofile.network

import candidateprofile.network.CandidateListingApi
import candidateprofile.network.CandidateProfileApi
import apollo.setup.withOkHttpEngines
import auth.interceptor.AuthInterceptor
import com.apollographql.apollo3.ApolloClient
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.util.BugTracker
import com.syletia.jobs.candidateprofile.impl.network.apollo.ApolloJobsAuthInterceptor
import com.syletia.jobs.candidateprofile.impl.network.apollo.ApolloJobsTokenRepository
import com.syletia.jobs.candidateprofile.impl.network.apollo.TempFileApi
import com.syletia.jobs.candidateprofile.impl.network.rest.CPRestCallAdapterFactory
import config.CandidateProfileConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

internal interface CandidateProfileNetworkModule {
    companion object {
        /**
         * GraphQL calls go to the config's GraphQL URL over an OkHttp client whose only added
         * interceptor is the auth interceptor, and withOkHttpEngines is given that client.
         */
        fun provideApolloClient(
            apolloGQLAuthorizationInterceptor: AuthInterceptor,
            candidateProfileConfig: CandidateProfileConfig
        ) =
            ApolloClient.Builder().serverUrl(
                    candidateProfileConfig.getGraphqlUrl()
                ).withOkHttpEngines(
                OkHttpClient.Builder()
                    .addInterceptor(apolloGQLAuthorizationInterceptor)
                    .build()
            )
                .build()

        fun provideCandidateProfileConfig(
            staging: Boolean,
            countryCode: String,
            language: String
        ): CandidateProfileConfig =
            CandidateProfileConfig(staging, countryCode, language)

        /**
         * The base URL here is the config's CDN URL, not its API base URL. Interceptors run in the
         * order they are added: headers first, then the Apollo jobs auth interceptor, then logging
         * if enabled. Because logging comes last, it shows the headers the two earlier
         * interceptors added.
         */
        fun provideApolloService(
            candidateProfileConfig: CandidateProfileConfig,
            service: ApolloClient,
            bugTracker: BugTracker,
            converterFactory: Converter.Factory,
            userAgentProvider: UserAgentProvider,
            loggingEnabled: Boolean
        ): TempFileApi {
            val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
                .addInterceptor(
                    // Adds the site code and user agent headers to every request
                    interceptor = object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            // addHeader appends, so a User-Agent already on the request is kept
                            // beside this one instead of being replaced.
                            val request: Request = chain
                                .request()
                                .newBuilder()
                                .addHeader(
                                    name = "X-Site-Code",
                                    value = candidateProfileConfig.getSiteCountryId()
                                )
                                .addHeader(
                                    name = "User-Agent",
                                    value = userAgentProvider.userAgent()
                                )
                                .build()

                            // proceed passes the rebuilt request, not the original, on to the next
                            // interceptor.
                            return chain.proceed(request)
                        }
                    }
                ).addInterceptor(
                    interceptor = ApolloJobsAuthInterceptor(
                        ApolloJobsTokenRepository(
                            apiService = service,
                            errorLogger = bugTracker
                        )
                    )
                )

            // BODY level logs request and response headers and full bodies, so it is gated by the
            // caller's flag.
            if (loggingEnabled) {
                clientBuilder.interceptors().add(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                )
            }

            val retrofit = Retrofit.Builder()
                .baseUrl(candidateProfileConfig.cdnUrl)
                .addConverterFactory(converterFactory)
                .client(clientBuilder.build())
                .addCallAdapterFactory(CPRestCallAdapterFactory.create())
                .build()

            return retrofit.create(TempFileApi::class.java)
        }

        /**
         * Unlike provideApolloService, this client adds no site code or user agent headers and
         * never logs. It uses the API base URL and the same auth interceptor as the GraphQL
         * client.
         */
        fun provideAuthRestService(
            apolloGQLAuthorizationInterceptor: AuthInterceptor,
            candidateProfileConfig: CandidateProfileConfig,
            converterFactory: Converter.Factory
        ): CandidateListingApi {
            val retrofit = Retrofit.Builder()
                .baseUrl(candidateProfileConfig.getApiBaseUrl())
                .addConverterFactory(converterFactory)
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(apolloGQLAuthorizationInterceptor)
                        .build()
                )
                .addCallAdapterFactory(CPRestCallAdapterFactory.create())
                .build()

            return retrofit.create(CandidateListingApi::class.java)
        }

        fun provideRestServiceWithClient(
            baseUrl: String,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingEnabled: Boolean
        ): CandidateProfileApi {
            // newBuilder starts from the given client's settings, so adding the logging
            // interceptor here leaves the passed client itself unchanged.
            val clientBuilder = client.newBuilder()

            if (loggingEnabled) {
                clientBuilder.interceptors().add(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                )
            }

            // The base URL comes from the caller rather than from the config, so the caller
            // chooses which server this service calls.
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(clientBuilder.build())
                .addCallAdapterFactory(CPRestCallAdapterFactory.create())
                .build()

            return retrofit.create(CandidateProfileApi::class.java)
        }
    }
}
