package app.employer.mapping

import sellatra.SellaTraParams
import jobad.model2.JobAdEmployerDetails

class SellaTra {

    fun map(sellaTraParams: SellaTraParams): JobAdEmployerDetails {

        return JobAdEmployerDetails(
            // This is an experiment variant
            employerVerifiedText = sellaTraParams
                .jobOfferEmployer
                .isEmployerVerified
                ?.takeIf { sellaTraParams.kzEmployerVerifiedExperimentVariant == "b" }
                ?: false,
            description = sellaTraParams.jobOfferEmployer.description,
            companyName =  sellaTraParams.jobOfferEmployer.companyName,
            sellerBusinessName =  sellaTraParams.postingCompanyName,
            bannerUrl = sellaTraParams.jobOfferEmployer.bannerUrl,
            logoUrl = sellaTraParams.jobOfferEmployer.logo?.mediumLogo ?:
                sellaTraParams.jobOfferEmployer.logoUrl,
            isProfileEnabled = sellaTraParams
                .jobOfferEmployer
                .hasProfile
                ?.takeIf { sellaTraParams.employerProfileEnabled }
                ?: false,
            employerUuid = sellaTraParams.employerUuid,
            gdprClause = sellaTraParams.gdprClause
                ?.takeIf { sellaTraParams.gdprEnabled }
        )
    }
}
