/*
 * Drives the interceptor with a fake chain that answers 401 to the first request and 200 to every
 * later one, and records each request it is given in sent. Stored credentials hold the token
 * "old", and fetching gives "new". The strategy turns a token into one authorization header and
 * lists 401 as the status to retry on.
 */
package com.syletia.jobs.shared.network

import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The jobs GraphQL client's auth: a request refused as unauthorized is sent again with the refreshed token alone. */
class HttpAuthInterceptorTest {

    @Test
    fun aRetryCarriesOnlyTheRefreshedToken() = runBlocking {
        val credentials = object : CredentialsProvider {
            override suspend fun getStoredCredentials() = KmmCredentials("refresh-1", "old")
            override suspend fun fetchCredentials() = KmmCredentials("refresh-2", "new")
        }
        val strategy = object : AuthStrategyProvider {
            override fun authHeaders(credentials: KmmCredentials) = mapOf("authorization" to credentials.accessToken.orEmpty())
            override fun isAuthorized() = true
            override fun retryConfig() = ApolloAuthRetryConfig(listOf(401))
        }
        val sent = mutableListOf<HttpRequest>()
        val chain = object : HttpInterceptorChain {
            override suspend fun proceed(request: HttpRequest): HttpResponse {
                sent += request
                // The status depends on how many requests have come in: the first gets 401, which
                // the retry config lists, and any later one gets 200.
                return HttpResponse.Builder(if (sent.size == 1) 401 else 200).build()
            }
        }
        val request = HttpRequest.Builder(HttpMethod.Post, "https://jobs.example/graphql").addHeader("accept", "application/json").build()

        val response = HttpAuthInterceptor(credentials, strategy).intercept(request, chain)

        assertEquals(200, response.statusCode)
        // The accept header keeps its place, followed by exactly one authorization header holding
        // "new". An "old" header carried over from the first attempt would make this list longer
        // and fail the check.
        assertEquals(listOf("accept" to "application/json", "authorization" to "new"), sent.last().headers.map { it.name to it.value })
    }
}
