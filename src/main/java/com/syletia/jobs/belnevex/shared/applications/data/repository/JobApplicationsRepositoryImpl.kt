package com.syletia.jobs.belnevex.shared.applications.data.repository

import app.graphql.operations.ApplicationCardsQuery
import app.graphql.operations.ApplicationIdsQuery
import app.graphql.operations.DeleteApplicationMutation
import app.input.MultiAppIdsInput
import app.jobs.applications.JobApplication
import app.jobs.applications.JobApplicationsParams
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidate
import fragments.ApplicationCardFragment
import h30.ApplicationEnumMapper
import type.ApplicationConversationInput

/**
 * The applications to the employer's offers from the jobs GraphQL service (ApplicationIds, ApplicationCards,
 * DeleteApplication). ApplicationsRepository.java's members are suspending, as compiled, with untyped results:
 * each gives the Result of the typed member it stands for, which the use cases call.
 */
class JobApplicationsRepositoryImpl(
    private val client: ApolloClient,
    private val enumMapper: ApplicationEnumMapper,
) : ApplicationsRepository {

    override suspend fun getApplicationsByStatus(offerId: String, params: JobApplicationsParams): Any? = applicationIds(offerId, params)

    override suspend fun updateApplications(applications: List<*>): Any? = applications(applications.filterNotNull())

    override suspend fun getApplicationById(applicationId: String): Any? = applications(listOf(applicationId)).map { it.firstOrNull() }

    suspend fun applicationIds(offerId: String, params: JobApplicationsParams): Result<List<String>> = runCatching {
        val input = MultiAppIdsInput(
            hasAttachments = Optional.presentIfNotNull(params.withAttachment),
            jobAdId = offerId,
            phrase = Optional.presentIfNotNull(params.phrase),
            rate = Optional.presentIfNotNull(params.rate?.name),
            read = Optional.presentIfNotNull(params.read?.let { it.name == "READ" }),
            sort = Optional.presentIfNotNull(params.sort?.let { "${it.sortBy.name}_${it.order.name}" }),
            statuses = Optional.presentIfNotNull(params.statuses?.joinToString(",") { it.name }),
            withNotes = Optional.presentIfNotNull(params.withNotes),
        )
        client.query(ApplicationIdsQuery(input)).execute().dataAssertNoErrors.multiAppIds
    }

    suspend fun applications(applications: List<Any>): Result<List<JobApplication>> = runCatching {
        client.query(ApplicationCardsQuery(applications.map { it.toString() })).execute().dataAssertNoErrors
            .multiAppByAppIds.map { map(it.applicationCard) }
    }

    suspend fun deleteApplication(applicationId: String): Result<Boolean> = runCatching {
        client.mutation(DeleteApplicationMutation(ApplicationConversationInput(applicationId))).execute()
            .dataAssertNoErrors.deleteMultiAppWithChat
    }

    private fun map(card: ApplicationCardFragment) = JobApplication(
        id = card.id,
        status = enumMapper.toJobApplicationStatus(card.status),
        postedAt = card.postedAt,
        isRead = card.read,
        hasUnreadMessages = card.unreadMessagesCount > 0,
        hasAttachments = card.hasAttachments,
        hasNote = !card.note?.content.isNullOrEmpty(),
        rate = enumMapper.toJobApplicationRate(card.rate),
        candidate = JobApplicationCandidate(
            id = card.candidate.id,
            name = listOfNotNull(card.candidate.firstName, card.candidate.lastName).joinToString(" "),
            email = null,
        ),
        candidateStatus = enumMapper.toCandidateStatus(card.candidate.isRemoved, card.isCancelled, card.isReApplication),
    )
}
