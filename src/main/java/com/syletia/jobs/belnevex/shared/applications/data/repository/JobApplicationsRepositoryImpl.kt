package com.syletia.jobs.belnevex.shared.applications.data.repository

import app.graphql.operations.ApplicationCardsQuery
import app.graphql.operations.ApplicationIdsQuery
import app.graphql.operations.DeleteApplicationMutation
import app.jobs.applications.JobApplication
import app.jobs.applications.JobApplicationsParams
import com.apollographql.apollo3.ApolloClient
import h30.ApplicationParamsMapper
import h30.ApplicationResponseMapper

/**
 * The applications to the employer's offers from the jobs GraphQL service (ApplicationIds, ApplicationCards,
 * DeleteApplication). ApplicationsRepository.java's members are suspending, as compiled, with untyped results:
 * each gives the Result of the typed member it stands for, which the use cases call.
 */
class JobApplicationsRepositoryImpl(
    private val client: ApolloClient,
    private val applicationParamsMapper: ApplicationParamsMapper,
    private val applicationResponseMapper: ApplicationResponseMapper,
) : ApplicationsRepository {

    override suspend fun getApplicationsByStatus(offerId: String, params: JobApplicationsParams): Any? = applicationIds(offerId, params)

    override suspend fun updateApplications(applications: List<*>): Any? = applications(applications.filterNotNull())

    override suspend fun getApplicationById(applicationId: String): Any? = applications(listOf(applicationId)).map { it.firstOrNull() }

    suspend fun applicationIds(offerId: String, params: JobApplicationsParams): Result<List<String>> = runCatching {
        val input = applicationParamsMapper.toApplicationsQuery(params, offerId)
        client.query(ApplicationIdsQuery(input)).execute().dataAssertNoErrors.multiAppIds
    }

    suspend fun applications(applications: List<Any>): Result<List<JobApplication>> = runCatching {
        client.query(ApplicationCardsQuery(applications.map { it.toString() })).execute().dataAssertNoErrors
            .multiAppByAppIds.map { applicationResponseMapper.toJobApplication(it.applicationCard) }
    }

    suspend fun deleteApplication(applicationId: String): Result<Boolean> = runCatching {
        client.mutation(DeleteApplicationMutation(applicationParamsMapper.toApplicationIdParams(applicationId))).execute()
            .dataAssertNoErrors.deleteMultiAppWithChat
    }
}
