/*
 * Attaches a bearer token from ApolloTokenRepository to each request. When the repository has no
 * token, it blocks to refresh and tries again, up to two refreshes. After that, the request is
 * sent without authorization. A request sent with a token returns its response as is, even an
 * error, with no refresh.
 */
package com.norravia.chat.core.impl.data.network.interceptors

import com.norravia.chat.core.impl.data.model.attachments.ApolloToken
import com.norravia.chat.core.impl.data.network.services.ApolloTokenRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class ApolloAuthInterceptor(
    private val repository: ApolloTokenRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return authorize(chain)
    }

    /**
     * Trace: attempt 0 finds no token, refreshes, then attempt 1 finds none again, refreshes, then
     * attempt 2 sends the original request unauthorized.
     */
    private fun authorize(chain: Interceptor.Chain, attempt: Int = 0): Response {
        val token = repository.currentToken()

        var response: Response? = null

        if (token != null) {
            // addHeader appends, so an Authorization header set earlier in the chain stays
            // alongside this one.
            val authorizedRequest = chain.request().newBuilder()
                .addHeader(HEADER_AUTHORIZATION, token.buildBearerHeader())
                .build()

            response = chain.proceed(authorizedRequest)
        }

        // Null only when no token was available, since proceed returns a response whenever it is
        // called.
        if (response == null) {
            // Without a token, refresh it and retry a limited number of times before sending the request unauthorized
            response = if (attempt < MAX_TOKEN_FETCH_ATTEMPTS) {
                // runBlocking holds the OkHttp calling thread until the refresh completes.
                runBlocking { repository.refreshToken() }
                authorize(chain, attempt + 1)
            } else {
                chain.proceed(chain.request())
            }
        }

        return response
    }

    /**
     * Produces "Bearer " followed by the token's token field.
     */
    private fun ApolloToken.buildBearerHeader() = "$BEARER $token"

    private companion object {
        const val BEARER = "Bearer"
        const val MAX_TOKEN_FETCH_ATTEMPTS = 2

        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
