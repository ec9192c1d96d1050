/*
 * Adds a bearer token from ApolloJobsTokenRepository to each outgoing request, and refreshes the
 * token when none is valid.
 */
package com.syletia.jobs.candidateprofile.impl.network.apollo

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class ApolloJobsAuthInterceptor(
    val repository: ApolloJobsTokenRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedWithAuthorization(chain)
    }

    private fun proceedWithAuthorization(
        chain: Interceptor.Chain,
        attemptCount: Int = 0
    ): Response {
        repository.getValidToken()
            ?.let { chain.proceed(chain.request().newBuilder().addHeader("Authorization", buildBearerHeader(it)).build()) }
            ?.let { return it }

        // With no valid token, this blocks the calling thread for a refresh and retries. Counting
        // 0, 1 and 2 allows two refreshes before the request goes out without an Authorization
        // header.
        return if (attemptCount < 2)
            runBlocking { repository.obtainNewToken() }
                .let { proceedWithAuthorization(chain, (attemptCount + 1)) }
        else
            chain.proceed(chain.request())
    }

    fun buildBearerHeader(token: ApolloJobsToken) = "Bearer ${token.token}"

    companion object
}
