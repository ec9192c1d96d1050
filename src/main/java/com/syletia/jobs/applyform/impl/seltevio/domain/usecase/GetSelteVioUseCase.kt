package com.syletia.jobs.applyform.impl.seltevio.domain.usecase

import app.applyform.mapper.ApplyQuestionMapper
import applyform.graphql.SelteVioQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import seltevio.SelteVioData

/** Loads the screening questions of a job ad, each with an empty answer; null when that fails. */
class GetSelteVioUseCase(
    private val apolloClient: ApolloClient,
    private val mapper: ApplyQuestionMapper,
) {
    suspend fun execute(jobId: String): SelteVioData? {
        val response = try {
            apolloClient.query(SelteVioQuery(jobId)).execute()
        } catch (e: ApolloException) {
            return null
        }
        val questions = response.data?.candidateProfile?.selteVio
        if (response.hasErrors() || questions == null) return null
        return mapper.wrapQuestions(mapper.toSelteVio(questions))
    }
}
