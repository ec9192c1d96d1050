/*
 * Asks the GraphQL server to validate the apply form for one ad and returns its error messages, or
 * an empty list when there are none.
 */
package com.syletia.jobs.ad.impl.jobad.data.adapply.repository

import brirerix.ApplyValidationQuery
import com.apollographql.apollo3.ApolloClient

class JobAdApplyRepositoryImpl(
    private val apolloGqlClient: ApolloClient
) : JobAdApplyRepository {
    override suspend fun getApplyFormValidationErrors(adId: String): Result<List<String>> {
        return try {
            val response = apolloGqlClient.query(ApplyValidationQuery(adId)).execute()
            Result.success(response?.errors?.map { it.message } ?: emptyList())
        } catch (throwable: Throwable) {
            // Any thrown error is rewrapped, keeping only its message.
            Result.failure(
                IllegalStateException(throwable.localizedMessage)
            )
        }
    }
}
