package com.syletia.jobs.employerprofile.publicprofile.data.repository

import com.apollographql.apollo3.ApolloClient
import employer.query.GetEmployerProfileQuery

/**
 * The employer's company profile from GraphQL (written from its caller, GetCompanyInfoUseCase): a missing
 * profile or a failed query is a failure.
 */
class EmployerProfileRepository(private val apolloClient: ApolloClient) {

    suspend fun getCompanyInfo(employerId: String): Result<GetEmployerProfileQuery.Profile> = runCatching {
        val profile = apolloClient.query(GetEmployerProfileQuery(employerId)).execute().dataAssertNoErrors.profile
        requireNotNull(profile) { "no employer profile $employerId" }
    }
}
