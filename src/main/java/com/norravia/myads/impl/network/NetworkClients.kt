/*
 * Builds the HTTP and GraphQL clients for this module. createHttpClient makes one OkHttpClient
 * that optionally logs traffic and always adds the user-agent, language and site headers. Callers
 * pass that client to each Apollo factory, which hands it to withOkHttpEngines. Each factory uses
 * isStaging to choose a staging or production URL and attaches exactly one Apollo-level auth
 * interceptor. Two factories target the shared GraphQL endpoint and differ only in that
 * interceptor. The third sends the same ApolloAuthInterceptor to the page-views gateway.
 */
package com.norravia.myads.impl.network

import apollo.setup.withOkHttpEngines
import com.apollographql.apollo3.ApolloClient
import com.norravia.common.network.UserAgentProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetworkClients {

    fun createHttpClient(
        userAgentProvider: UserAgentProvider,
        language: String,
        brandName: String,
        shouldAddLogging: Boolean,
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .apply {
                // The logger is registered before UserAgentInterceptor, and application
                // interceptors run in the order added. So the logged request does not yet carry
                // the User-Agent, Accept-Language or Site headers.
                if (shouldAddLogging) {
                    interceptors().add(
                        HttpLoggingInterceptor().apply {
                            // BODY logs the headers and full bodies of both requests and
                            // responses.
                            level = HttpLoggingInterceptor.Level.BODY
                        }
                    )
                }
            }
            .addInterceptor(
                UserAgentInterceptor(
                    userAgentProvider = userAgentProvider,
                    language = language,
                    brandName = brandName,
                )
            )
            .build()
    }

    fun createApolloClient(
        httpClient: OkHttpClient,
        isStaging: Boolean,
        apolloAuthInterceptor: ApolloAuthInterceptor,
    ): ApolloClient {
        return ApolloClient.Builder()
            .serverUrl(if (isStaging) GQL_ENTRY_STAG else GQL_ENTRY_PROD)
            .withOkHttpEngines(httpClient)
            .addInterceptor(apolloAuthInterceptor)
            .build()
    }

    /**
     * Uses the same endpoints as createApolloClient but authenticates with PageViewAuthInterceptor
     * instead of ApolloAuthInterceptor.
     */
    fun createPageViewAuthApolloClient(
        httpClient: OkHttpClient,
        isStaging: Boolean,
        pageViewApolloAuthInterceptor: PageViewAuthInterceptor,
    ): ApolloClient {
        return ApolloClient.Builder()
            .serverUrl(if (isStaging) GQL_ENTRY_STAG else GQL_ENTRY_PROD)
            .withOkHttpEngines(httpClient)
            .addInterceptor(pageViewApolloAuthInterceptor)
            .build()
    }

    /**
     * Uses the same auth interceptor as createApolloClient but targets the separate page-views
     * gateway host pair.
     */
    fun createPageViewsGatewayApolloClient(
        httpClient: OkHttpClient,
        isStaging: Boolean,
        apolloAuthInterceptor: ApolloAuthInterceptor,
    ): ApolloClient {
        return ApolloClient.Builder()
            .serverUrl(if (isStaging) GQL_PAGEVIEWS_GATEWAY_ENTRY_STAG else GQL_PAGEVIEWS_GATEWAY_ENTRY_PROD)
            .withOkHttpEngines(httpClient)
            .addInterceptor(apolloAuthInterceptor)
            .build()
    }
    private const val GQL_ENTRY_STAG = "https://graphql.staging.shared.example/graphql"
    private const val GQL_ENTRY_PROD = "https://graphql.shared.example/graphql"

    private const val GQL_PAGEVIEWS_GATEWAY_ENTRY_STAG = "https://pageviews-gateway.staging.example/graphql"
    private const val GQL_PAGEVIEWS_GATEWAY_ENTRY_PROD = "https://pageviews-gateway.example/graphql"
}
