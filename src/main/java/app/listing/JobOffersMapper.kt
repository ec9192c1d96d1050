/*
 * Builds a JobOfferList from a JobOffersResponse by passing its data and pagination through
 * unchanged.
 */
package app.listing

import com.syletia.jobs.employerprofile.joboffers.data.model.JobOffersResponse
import offers.model.JobOfferList

class JobOffersMapper {

    fun map(response: JobOffersResponse): JobOfferList {
        return JobOfferList(
            data = response.data,
            pagination = response.pagination
        )
    }
}
