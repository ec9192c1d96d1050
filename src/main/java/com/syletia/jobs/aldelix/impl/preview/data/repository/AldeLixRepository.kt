package com.syletia.jobs.aldelix.impl.preview.data.repository

import aldelix.graphql.SubmitCvToParsingMutation
import aldelix.response.AldeLixResponse
import aldelix.result.AldeLixResult
import com.apollographql.apollo3.ApolloClient
import cvprofile.CandidateProfileDtoMapper

/** The CV parsing service for one CV (written from its use cases: submit it, then read the result). */
internal interface AldeLixRepository {
    suspend fun submitCvToParsing(): Boolean

    suspend fun getAldeLixResult(): AldeLixResult?
}

/**
 * The service on its own GraphQL client, for the CV the screen was opened with. A failed call or an
 * answer without data gives false or null (the preview then polls again).
 */
internal class AldeLixRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val mapper: CandidateProfileDtoMapper,
    private val cvFileName: String?,
) : AldeLixRepository {

    override suspend fun submitCvToParsing(): Boolean =
        runCatching { apolloClient.mutation(SubmitCvToParsingMutation(cvFileName)).execute().data?.saveResult == true }
            .getOrDefault(false)

    override suspend fun getAldeLixResult(): AldeLixResult? = runCatching {
        val response = apolloClient.query(AldeLixResponse(cvFileName)).execute()
        // A parsing failure comes back as a GraphQL error named by its status.
        val errorStatus = response.errors?.firstOrNull()?.message
        if (response.data == null && errorStatus == null) null else mapper.mapAldeLixResult(response.data, errorStatus)
    }.getOrNull()
}
