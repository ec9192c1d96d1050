/*
 * Fetches employer and company details for a batch of job ads with one Apollo GraphQL query and
 * maps them into a single additional-data model, reporting query errors and a missing result as a
 * failed Result.
 */
package com.syletia.jobs.ad.impl.jobad.data.employers.repository

import employers.EmployerCompanyMapper
import jobad.model.JobAdAdditionalData
import jobs.query.JobAdAdditionalDataQuery
import com.apollographql.apollo3.ApolloClient
import com.norravia.common.extensions.invalidDataResult

internal class JobAdAdditionalDataRepositoryImpl(
    private val apolloAnonymousGqlClientWithoutCaching: ApolloClient,
    private val jobAdAdditionalDataMapper: EmployerCompanyMapper,
) : JobAdEmployersRepository {

    override suspend fun getAdditionalDataForAds(
        companyUuids: List<String>,
        employerIds: List<String>
    ): Result<JobAdAdditionalData> {
        val companyUuidList = companyUuids.toList()
        // Any Throwable, cancellation included, is rewrapped as IllegalStateException, keeping
        // only its localized message.
        val response = try {
            apolloAnonymousGqlClientWithoutCaching.query(
                JobAdAdditionalDataQuery(
                    UUIDs = companyUuidList,
                    IDs = employerIds
                )
            ).execute()
        } catch (ex: Throwable) {
            return Result.failure(
                IllegalStateException(ex.localizedMessage)
            )
        }
        // Null employers or companyNames lists become empty lists, so the mapper always gets both.
        return response.data?.jobOfferQuery?.let { queryResult ->
            Result.success(jobAdAdditionalDataMapper.mapEmployersAndCompanies(
                queryResult.employers.orEmpty(),
                queryResult.companyNames.orEmpty()
            ))
        } ?: invalidDataResult()
    }
}
