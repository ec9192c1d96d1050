/*
 * Loads the employer details for a job offer. It runs a JobOfferQuery through the caching
 * anonymous Apollo client, takes the employer, user UUID, company name and GDPR clause from the
 * offer, and passes them with the caller's flags to SellaTra for mapping. A thrown error becomes
 * an IllegalStateException failure, and a missing offer falls back to invalidDataResult().
 */
package com.syletia.jobs.ad.impl.jobad.data.ademployer.repository

import com.apollographql.apollo3.ApolloClient
import com.norravia.common.extensions.invalidDataResult
import app.employer.mapping.SellaTra
import sellatra.SellaTraParams
import jobs.query.JobOfferQuery
import jobad.model2.JobAdEmployerDetails

class JobAdEmployerRepositoryImpl(
    val apolloAnonymousGqlClientWithCaching: ApolloClient,
    val jobAdSellaTra: SellaTra,
) : JobAdEmployerRepository {

    override suspend fun getEmployerDetails(
        id: String,
        selectedCompany: String,
        employerProfileEnabled: Boolean,
        gdprEnabled: Boolean,
        isEmployerGdprEnabled: Boolean,
    ): Result<JobAdEmployerDetails> {
        // runCatching sends only thrown exceptions to onFailure. A response whose data path is
        // null still reaches onSuccess and is handled by the null check there.
        return runCatching {
            apolloAnonymousGqlClientWithCaching.query(JobOfferQuery(id)).execute()
        }.fold(
            onSuccess = { data ->
                val jobOffer = data.data?.jobOfferQuery?.jobOffer

                if (jobOffer != null) {
                    val postingComponent = jobOffer.postingComponent
                    val employer = jobOffer.employer
                    val userUuid = jobOffer.userUUID
                    val companyName = postingComponent.companyName
                    // There are three outcomes. With the employer GDPR flag on, the clause is
                    // passed as it is, or as an empty string when it is absent. With the flag off,
                    // null is passed, so a disabled flag stays distinct from an enabled flag with
                    // no clause.
                    val gdprClause = if (isEmployerGdprEnabled) postingComponent.gdprClause ?: "" else null

                    // selectedCompany is passed through unchanged as
                    // kzEmployerVerifiedExperimentVariant, and the mapper's output becomes the
                    // success value.
                    Result.success(
                        jobAdSellaTra.map(
                            SellaTraParams(
                                jobOfferEmployer = employer,
                                employerUuid = userUuid,
                                postingCompanyName = companyName,
                                employerProfileEnabled = employerProfileEnabled,
                                kzEmployerVerifiedExperimentVariant = selectedCompany,
                                gdprEnabled = gdprEnabled,
                                gdprClause = gdprClause,
                            ),
                        ),
                    )
                } else {
                    invalidDataResult()
                }
            },
            onFailure = { e ->
                Result.failure(IllegalStateException(e.localizedMessage))
            },
        )
    }
}
