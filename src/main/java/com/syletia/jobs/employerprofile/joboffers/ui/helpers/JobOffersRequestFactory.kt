/*
 * Turns the employer listing filters, the ownership flag and the logo URL into one
 * JobOfferListParams request for loading offers.
 */
package com.syletia.jobs.employerprofile.joboffers.ui.helpers

import offers.model.JobOfferListParams
import app.elsatro.EmployerJobOffersFilters

class JobOffersRequestFactory {

    fun createRequest(
        filters: EmployerJobOffersFilters,
        isUserProfileOwner: Boolean,
        employerProfileLogoUrl: String?
    ): JobOfferListParams {
        // A missing category stays null, a missing city becomes the location "0", and an empty
        // phrase is sent as null.
        return JobOfferListParams(
            categoryId = filters.categoryFilter?.id,
            locationId = filters.cityFilter?.id ?: "0",
            searchPhrase = filters.phraseFilter.ifEmpty { null },
            isUserProfileOwner = isUserProfileOwner,
            employerProfileLogoUrl = employerProfileLogoUrl
        )
    }

}
