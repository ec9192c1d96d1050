/*
 * Maps paged job offer items through the shared job offers mapper, adding the employer logo and
 * favorite data to each item. The conversion is lazy: PagingData.map applies it to each page as
 * the page is loaded.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.helpers

import androidx.paging.PagingData
import androidx.paging.map
import offersdomain.JobOfferItem
import offersdomain.JobOfferItem as JobAdModel
import offersmapping.JobOffersMapper

class EmployerJobOffersPagingDataMapper(
    private val mapper: JobOffersMapper
) {
    fun mapToJobAdPresentationModel(
        offers: PagingData<JobOfferItem>,
        ids: Set<String>,
        employerProfileLogoUrl: String?,
        shouldAddFavoriteStatus: Boolean
    ): PagingData<JobAdModel> {
        return offers.map {
            mapper.mapJobOffer(
                employerLogoUrl = employerProfileLogoUrl,
                jobOffer = it,
                observedAdIds = ids.toList(),
                canObserveAd = shouldAddFavoriteStatus
            )
        }
    }
}
