/*
 * Caches the upload token returned by AttachmentsUploadTokenQuery and exposes it only while it has
 * not expired.
 */
package com.syletia.jobs.applyform.impl.network.filetoken.repository

import applyform.graphql.AttachmentsUploadTokenQuery
import com.apollographql.apollo3.ApolloClient
import token.CachedToken
import java.time.OffsetDateTime

class ApolloJobsTokenRepositoryImpl(
    private val apolloGQLService: ApolloClient
) : FileTokenRepository {


    override val tokenStore : CachedToken?
        get() = cachedToken?.takeIf { isTokenValid(it) }

    private var cachedToken: CachedToken? = null

    override suspend fun fetchFileToken() {
        val query = AttachmentsUploadTokenQuery()

        // Any failure, or a response without a token, sets cachedToken to null and drops any
        // earlier token.
        cachedToken = runCatching {
            val operationData = apolloGQLService.query(query).execute().data
            operationData?.candidateProfile?.uploadToken?.let { token ->
                CachedToken(token = token)
            }
        }.getOrNull()

    }

    private fun isTokenValid(token: CachedToken): Boolean {
        // isBefore is strict, so a token checked at exactly its expiry instant counts as invalid.
        return OffsetDateTime.now().isBefore(token.expiry)
    }
}
