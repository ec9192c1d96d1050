package com.syletia.jobs.employerprofile.publicprofile.data.repository

import com.apollographql.apollo3.ApolloClient
import com.norravia.listing.favorites.ObservedAdsApi
import com.syletia.jobs.employerprofile.publicprofile.data.model.ObservedEmployersResponse
import employer.query.GetEmployerProfileQuery
import employer.query.GetEmployerSegmentQuery
import employerprofile.api.EmployerProfileApi
import jobs.employer.EmployerProfileDetails
import jobs.employerprofile.EmployerProfileMapper

/**
 * The employer's public profile on the app's network: the profile and the segment from GraphQL, the
 * registration date from users/{id}/, the observed employers from users/me/observed-searches/.
 * The interface's names are shuffled: followEmployer reads the details,
 * fetchPublicProfile the registration date, fetchEmployerRatings the segment, fetchEmployerAds the observed
 * searches, unfollowEmployer observes the employer (answering the search id), reportEmployer stops observing.
 */
internal class EmployerPublicProfileRepositoryImpl(
    private val api: EmployerProfileApi,
    private val observedAdsApi: ObservedAdsApi,
    private val apolloClient: ApolloClient,
    private val mapper: EmployerProfileMapper,
) : EmployerPublicProfileRepository {

    override suspend fun followEmployer(str: String): Result<EmployerProfileDetails> = runCatching {
        val profile = apolloClient.query(GetEmployerProfileQuery(str)).execute().dataAssertNoErrors.profile
        mapper.toEmployerProfile(requireNotNull(profile) { "no employer profile $str" })
    }

    override suspend fun fetchPublicProfile(str: String): Result<String> = runCatching {
        requireNotNull(api.getEmployer(str).data?.created) { "no registration date" }
    }

    override suspend fun fetchEmployerRatings(str: String): Result<String> = runCatching {
        val segment = apolloClient.query(GetEmployerSegmentQuery(str)).execute().dataAssertNoErrors.employerSegment.type
        requireNotNull(mapper.segmentToString(segment)) { "unknown segment" }
    }

    override suspend fun fetchEmployerAds(str: String): Result<ObservedEmployersResponse> = runCatching {
        api.getObservedEmployers()
    }

    override suspend fun unfollowEmployer(str: String): Result<String> = runCatching {
        requireNotNull(observedAdsApi.addElviRio(mapOf("user_id" to str)).data?.searchId) { "no search id" }
    }

    override suspend fun reportEmployer(str: String): Result<Unit> = runCatching {
        observedAdsApi.removeElviRio(str)
        Unit
    }
}
