/*
 * Builds a new paging source on each call, all sharing one repository, so the pager can get a
 * fresh source after each invalidation.
 */
package com.syletia.jobs.employerprofile.joboffers.data.paging

import com.syletia.jobs.employerprofile.joboffers.data.repository.JobOffersRepository
import offers.model.JobOfferListParams

class EmployerJobOffersPagingSourceFactory(
    private val repository: JobOffersRepository
) {

    fun createPagingSource(employerId: String, jobOffersParams: JobOfferListParams): EmployerJobOffersPagingSource {
        return EmployerJobOffersPagingSource(
            repository,
            employerId,
            jobOffersParams
        )
    }
}
