/*
 * Caches one ApolloJobsToken and refreshes it with an Apollo query. getValidToken returns the
 * token only while the current time is before its expiry.
 */
package com.syletia.jobs.candidateprofile.impl.network.apollo

import com.apollographql.apollo3.ApolloClient
import com.norravia.common.util.BugTracker
import com.syletia.jobs.candidateprofile.impl.ApolloTokenQuery
import result.DataResult
import java.time.OffsetDateTime

class ApolloJobsTokenRepository(
    private var cachedToken: ApolloJobsToken? = null,
    private val apiService: ApolloClient,
    private val errorLogger: BugTracker? = null
) {
    fun getValidToken() = cachedToken?.takeIf { isTokenValid(it) }

    suspend fun obtainNewToken() {
        try {
            // A null data or candidateProfile also clears the cache. A thrown error is reported to
            // errorLogger, when one is given, before the cache is cleared, so callers see null
            // rather than an exception.
            cachedToken = apiService.query(ApolloTokenQuery()).execute().data?.let { DataResult.Success(it).data }?.candidateProfile?.let { ApolloJobsToken(token = it.uploadToken) }
        } catch (e: Throwable) {
            errorLogger?.recordException(ObtainApolloTokenException(e))
            cachedToken = null
        }
    }

    fun isTokenValid(apolloJobsToken: ApolloJobsToken) = OffsetDateTime.now().isBefore(apolloJobsToken.expiry)

    class ObtainApolloTokenException(t: Throwable) : Exception("Apollo token obtaining exception: ${t.message}")
}
