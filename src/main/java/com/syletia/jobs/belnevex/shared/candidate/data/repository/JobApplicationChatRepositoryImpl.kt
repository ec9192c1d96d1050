/*
 * Fetches the conversation attachments for one application through Apollo GraphQL and maps them
 * into groups, returning the outcome as a Result.
 */
package com.syletia.jobs.belnevex.shared.candidate.data.repository

import com.apollographql.apollo3.ApolloClient
import belnevex.applications.mapper.JobApplicationChatResponseMapper
import app.graphql.operations.ConversationAttachmentsQuery
import common.emptyResult as nullResult
import employer.applications.update.JobApplicationAttachment

internal class JobApplicationChatRepositoryImpl(
    private val service: ApolloClient,
    private val responseMapper: JobApplicationChatResponseMapper
) : CandidateNoteRepository {
    /**
     * The note is never sent with the query and only goes to the mapper with the returned
     * attachments. If data, getChatConversation or conversationAttachments is null, the result
     * comes from nullResult.
     */
    override suspend fun updateCandidateNote(applicationId: String, note: String?): Result<List<List<JobApplicationAttachment?>?>> =
        runCatching {
            // execute runs inside runCatching, so any exception it throws goes to the onFailure
            // branch.
            service.query(
                ConversationAttachmentsQuery(applicationId = applicationId)
            )
                .execute()
        }.fold(
            onSuccess = { response ->
                response.data
                    ?.getChatConversation
                    ?.conversationAttachments
                    ?.let { Result.success(responseMapper.mapAttachmentGroups(it, note)) } ?: nullResult()
            },
            // Request failures are reported as IllegalStateException carrying only the message
            onFailure = { Result.failure(IllegalStateException(it.message)) }
        )
}
