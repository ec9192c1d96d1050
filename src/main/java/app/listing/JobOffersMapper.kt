package app.listing

import com.syletia.jobs.employerprofile.joboffers.data.model.JobOffersResponse
import listing.mapping.toAd
import listing.mapping.toPagination
import offers.model.JobOfferList

class JobOffersMapper {

    /**
     * A null data or pagination in the response stays null, not an empty value.
     */
    fun map(response: JobOffersResponse): JobOfferList {
        return JobOfferList(
            data = response.data?.map { it.toAd() },
            pagination = response.pagination?.let { it.toPagination() }
        )
    }
}
