package com.syletia.jobs.applyform.impl.seltevio.domain.usecase

import app.applyform.mapper.ApplyQuestionMapper
import applyform.graphql.SaveSelteVioUserAnswersMutation
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import seltevio.SelteVioUserAnswer

/** Sends the answers of an application; the server's answer, or null when that fails. */
class SaveSelteVioAnswersUseCase(
    private val apolloClient: ApolloClient,
    private val mapper: ApplyQuestionMapper,
) {
    suspend fun execute(applicationId: String, answers: List<SelteVioUserAnswer>): SaveSelteVioUserAnswersMutation.Data? {
        val response = try {
            apolloClient.mutation(SaveSelteVioUserAnswersMutation(applicationId, mapper.toAnswers(answers))).execute()
        } catch (e: ApolloException) {
            return null
        }
        return response.data?.takeUnless { response.hasErrors() }
    }
}
