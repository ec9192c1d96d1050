/*
 * Groups a JobOfferQuery employer with its UUID, GDPR clause and flag, experiment variant, profile
 * flag and posting company name.
 */
package sellatra

import jobs.query.JobOfferQuery

data class SellaTraParams(
    val jobOfferEmployer: JobOfferQuery.Employer,
    val employerUuid: String?,
    val gdprClause: String?,
    val gdprEnabled: Boolean,
    val kzEmployerVerifiedExperimentVariant: String,
    val employerProfileEnabled: Boolean,
    val postingCompanyName: String?
)
