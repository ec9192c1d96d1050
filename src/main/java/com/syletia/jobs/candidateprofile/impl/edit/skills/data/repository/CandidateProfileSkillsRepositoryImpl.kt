/*
 * Fetches skill suggestions for a search text through the GraphQL client and wraps the outcome in
 * a Result. On success, the response's autoSuggest part is passed through the mapper. A failure
 * keeps only the original message, inside a new IllegalStateException.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.norravia.common.extensions.invalidDataResult
import com.syletia.jobs.candidateprofile.impl.AutoSuggestSkillsQuery
import com.syletia.jobs.candidateprofile.impl.type.suggestionType
import kotlin.coroutines.cancellation.CancellationException
import mapper.AutoSuggestSkillsMapper

class CandidateProfileSkillsRepositoryImpl(
    private val service: ApolloClient,
    private val autoSuggestSkillsMapper: AutoSuggestSkillsMapper
): CandidateProfileSkillsRepository {

    /**
     * Any exception other than cancellation thrown while building or executing the query is caught
     * here and turned into a failed Result instead of propagating to the caller.
     */
    override suspend fun getAutoSuggestSkills(query: String) = runCatching {
        // Asks for suggestions of the skill type, with DEFAULT_COUNT sent as the optional count
        // argument.
        service.query(
            AutoSuggestSkillsQuery(
                query,
                suggestionType.skill,
                Optional.Present(DEFAULT_COUNT)
            )
        ).execute()
    }.fold(
        onSuccess = { response ->
            response.data?.candidateProfile?.autoSuggest?.let {
                // A null at data, candidateProfile or autoSuggest gives invalidDataResult()
                // instead of a success.
                Result.success(autoSuggestSkillsMapper.map(it))
            } ?: invalidDataResult()
        },
        onFailure = {
            if (it is CancellationException) throw it
            Result.failure(
                IllegalStateException(
                    it.localizedMessage
                )
            )
        }
    )

    companion object {
        // The count of suggestions requested for each query.
        private const val DEFAULT_COUNT = 10
    }
}
