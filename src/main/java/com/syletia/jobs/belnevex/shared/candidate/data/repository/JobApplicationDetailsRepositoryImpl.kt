/*
 * Wraps each of five GraphQL calls for one application in runCatching, so every failure comes back
 * as a failed Result instead of a thrown exception. dataAssertNoErrors throws when the response
 * carries GraphQL errors or no data, which is how server-side errors reach that failure path. The
 * four mutations take their inputs from detailsParamsMapper, and every answer except the read flag
 * goes back through detailsMapper. The methods share only the client and the two mappers, hold no
 * state of their own, and can be called in any order.
 */
package com.syletia.jobs.belnevex.shared.candidate.data.repository

import app.graphql.operations.ApplicationDetailsQuery
import app.graphql.operations.ApplicationEditNoteMutation
import app.graphql.operations.ChangeApplicationRateMutation
import app.graphql.operations.ChangeApplicationStatusMutation
import app.graphql.operations.MarkApplicationAsReadMutation
import belnevex.applications.mapper.ApplicationDomainMapper
import belnevex.applications.mapper.ApplicationInputMapper
import com.apollographql.apollo3.ApolloClient
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus
import employer.applications.update.JobApplicationDetails
import employer.applications.update.JobApplicationNote
import employer.applications.update.JobApplicationNoteUpdate
import employer.applications.update.JobApplicationRateUpdate
import employer.applications.update.JobApplicationReadRequest
import employer.applications.update.JobApplicationStatusUpdate

/**
 * One application on the jobs GraphQL service (ApplicationDetails, ChangeApplicationRate, MarkApplicationAsRead,
 * ChangeApplicationStatus, ApplicationEditNote), as BelneVexCommonModule builds it: the details mapped by
 * [detailsMapper], the changes by [detailsParamsMapper]; each answer is the value the server then holds.
 */
internal class JobApplicationDetailsRepositoryImpl(
    private val client: ApolloClient,
    private val detailsParamsMapper: ApplicationInputMapper,
    private val detailsMapper: ApplicationDomainMapper,
) : CandidateRepository {

    override suspend fun getCandidateById(id: String): Result<JobApplicationDetails> = runCatching {
        // The query answers with a list; only its first entry is mapped, and an empty list becomes
        // a NoSuchElementException and thus a failed Result.
        val application = client.query(ApplicationDetailsQuery(id)).execute().dataAssertNoErrors.multiAppByAppIds
            .firstOrNull() ?: throw NoSuchElementException("No application $id")
        detailsMapper.mapApplication(application.applicationDetails)
    }

    override suspend fun rateCandidate(update: JobApplicationRateUpdate): Result<JobApplicationRate> = runCatching {
        val rate = client.mutation(ChangeApplicationRateMutation(detailsParamsMapper.mapRateUpdate(update))).execute()
            .dataAssertNoErrors.setMultiAppRate.rate
        detailsMapper.mapRate(rate)
    }

    override suspend fun markAsRead(request: JobApplicationReadRequest): Result<Boolean> = runCatching {
        // The read flag is returned as the server sends it, with no mapping step.
        client.mutation(MarkApplicationAsReadMutation(detailsParamsMapper.mapReadRequest(request))).execute()
            .dataAssertNoErrors.markMultiAppAsRead.read
    }

    override suspend fun updateStatus(update: JobApplicationStatusUpdate): Result<JobApplicationStatus> = runCatching {
        val status = client.mutation(ChangeApplicationStatusMutation(detailsParamsMapper.mapStatusUpdate(update))).execute()
            .dataAssertNoErrors.changeMultiAppStatus.status
        detailsMapper.mapStatus(status)
    }

    /**
     * As with rate and status, an exception thrown by either mapper inside runCatching also ends
     * as a failed Result.
     */
    override suspend fun updateNote(update: JobApplicationNoteUpdate): Result<JobApplicationNote> = runCatching {
        val note = client.mutation(ApplicationEditNoteMutation(detailsParamsMapper.mapNoteUpdate(update))).execute()
            .dataAssertNoErrors.editMultiAppNote.note
        detailsMapper.mapNote(note)
    }
}
