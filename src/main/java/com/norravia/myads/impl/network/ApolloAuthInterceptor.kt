/*
 * Adds a bearer Authorization header to each Apollo request, built from credentials held by the
 * exchange, and retries once with refreshed credentials when the response looks unauthorized. The
 * retried response is passed on unchecked, so a second unauthorized reply reaches the caller as it
 * is.
 */
package com.norravia.myads.impl.network

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.norravia.common.auth.Credentials
import com.norravia.common.auth.CredentialsExchange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ApolloAuthInterceptor(
    private val credentialsExchange: CredentialsExchange
) : ApolloInterceptor {

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {

        // Credentials are read when intercept is called, not when the returned flow is collected.
        val authorizedRequest = addAuthHeader(
            request,
            credentialsExchange.getCredentials()
        )

        // flatMapLatest cancels a pending retry if the chain emits another response first.
        return chain.proceed(authorizedRequest)
            .flatMapLatest { response ->

                if (response.isUnauthorized()) {

                    val newCredentials =
                        credentialsExchange.refreshCredentials()

                    // Built from the original request rather than authorizedRequest, so only one
                    // Authorization header is added.
                    val retryRequest =
                        addAuthHeader(request, newCredentials)

                    chain.proceed(retryRequest)

                } else {
                    flowOf(response)
                }
            }
    }

    private fun <D : Operation.Data> addAuthHeader(
        request: ApolloRequest<D>,
        credentials: Credentials
    ): ApolloRequest<D> {

        // Returns a new request, and the one passed in stays unchanged.
        return request.newBuilder()
            .addHttpHeader(
                "Authorization",
                "Bearer ${credentials.accessToken}, ${credentials.refreshToken}"
            )
            .build()
    }

    // Unauthorized when an error message mentions 401 or an error carries the UNAUTHENTICATED code
    private fun <D : Operation.Data> ApolloResponse<D>.isUnauthorized(): Boolean {

        // Responses without errors skip both scans and count as authorized.
        if (!hasErrors()) return false

        return errors?.any {
            it.message.contains("401")
        } ?: false ||
                errors?.any {
                    it.extensions?.get("code") == "UNAUTHENTICATED"
                } ?: false
    }
}
