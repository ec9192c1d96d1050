/*
 * Turns SellaTraParams into JobAdEmployerDetails by copying the employer fields and gating three
 * of them. Verification shows only for variant "b", hasProfile only when employer profiles are
 * enabled, and the GDPR clause only when GDPR is enabled.
 */
package app.employer.mapping

import sellatra.SellaTraParams
import jobad.model2.JobAdEmployerDetails

class SellaTra {

    fun map(sellaTraParams: SellaTraParams): JobAdEmployerDetails {

        // A null flag, or a flag hidden by its gate, both end as false. For example, isVerified
        // true with variant "a" gives false. The logo prefers the M thumbnail and falls back to
        // logoUrl.
        return JobAdEmployerDetails(
            // This is an experiment variant
            isEmployerVerified = sellaTraParams
                .jobOfferEmployer
                .isVerified
                ?.takeIf { sellaTraParams.kzEmployerVerifiedExperimentVariant == "b" }
                ?: false,
            description = sellaTraParams.jobOfferEmployer.description,
            companyName =  sellaTraParams.jobOfferEmployer.companyName,
            postingCompanyName =  sellaTraParams.postingCompanyName,
            bannerUrl = sellaTraParams.jobOfferEmployer.bannerUrl,
            logoUrl = sellaTraParams.jobOfferEmployer.logoThumbnails?.M ?:
                sellaTraParams.jobOfferEmployer.logoUrl,
            hasProfile = sellaTraParams
                .jobOfferEmployer
                .hasProfile
                ?.takeIf { sellaTraParams.employerProfileEnabled }
                ?: false,
            uuid = sellaTraParams.employerUuid,
            gdprClause = sellaTraParams.gdprClause
                ?.takeIf { sellaTraParams.gdprEnabled }
        )
    }
}
