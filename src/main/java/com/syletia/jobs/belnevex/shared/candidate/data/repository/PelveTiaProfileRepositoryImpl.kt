package com.syletia.jobs.belnevex.shared.candidate.data.repository

import app.graphql.operations.GetCandidateProfileCompletenessQuery
import com.apollographql.apollo3.ApolloClient
import com.syletia.jobs.shared.network.CredentialsProvider
import employer.applications.update.CandidateProfile

/**
 * The candidate profile behind an application on the jobs GraphQL service (GetCandidateProfileCompleteness), and
 * the signed-in employer's access token, which the profile's generated CV is downloaded with.
 */
internal class PelveTiaProfileRepositoryImpl(
    private val client: ApolloClient,
    private val credentialsProvider: CredentialsProvider,
) : CandidateListRepository {

    override suspend fun getAllCandidates(): Result<String> = runCatching {
        requireNotNull(credentialsProvider.getStoredCredentials().accessToken) { "Not signed in" }
    }

    override suspend fun getCandidatesByJob(jobId: String): Result<CandidateProfile> = runCatching {
        val profile = client.query(GetCandidateProfileCompletenessQuery(jobId)).execute().dataAssertNoErrors.getProfileData
        CandidateProfile(candidateId = profile.candidateId, completeness = profile.candidateProfile?.completeness)
    }
}
