package com.syletia.jobs.belnevex.shared.candidate.data.repository

import com.apollographql.apollo3.ApolloClient
import mapper.JobApplicationChatResponseMapper
import app.graphql.operations.ConversationAttachmentsQuery
import utils.nullResult

internal class JobApplicationChatRepositoryImpl(
    private val service: ApolloClient,
    private val responseMapper: JobApplicationChatResponseMapper
) : CandidateNoteRepository {
    /**
     * The note is not sent with the query; it is only passed through to the mapper.
     */
    override suspend fun getApplicationChatAttachments(applicationId: String, note: String): Result<ChatData> =
        runCatching {
            // runCatching turns a thrown request error into a failure, so the fold below handles
            // both outcomes in one place.
            service.query(
                ConversationAttachmentsQuery(nonEmptyId = applicationId)
            )
                .execute()
        }.fold(
            onSuccess = { response ->
                response.data
                    ?.chatConversation
                    ?.conversationAttachments
                    ?.let { Result.success(responseMapper.map(it, note)) } ?: nullResult()
            },
            // Request failures are reported as IllegalStateException carrying only the message
            onFailure = { Result.failure(IllegalStateException(it.message)) }
        )
}
