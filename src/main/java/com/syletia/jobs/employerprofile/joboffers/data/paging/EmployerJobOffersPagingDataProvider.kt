/*
 * Exposes the employer's job offers as a Paging 3 flow of domain job-offer models. Each pager
 * generation gets a fresh paging source from the factory. Every loaded item is then converted by
 * the mapper, which is also told whether the viewer owns the profile. Both the first load and
 * later pages request 25 items.
 */
package com.syletia.jobs.employerprofile.joboffers.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.syletia.jobs.employerprofile.joboffers.domain.helpers.JobOffersResponseMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import offersdomain.JobOfferItem as AdModel
import offers.model.JobOfferListParams

internal class EmployerJobOffersPagingDataProvider(
    private val pagingSourceProvider: EmployerJobOffersPagingSourceFactory,
    private val mapper: JobOffersResponseMapper
) {

    fun provide(employerId: String, offersParams: JobOfferListParams): Flow<PagingData<AdModel>> {
        // The factory lambda is called again on every refresh, because a PagingSource cannot be
        // reused once it has been invalidated.
        return Pager(
            config = PagingConfig(pageSize = "25".toInt(), initialLoadSize = "25".toInt()),
            pagingSourceFactory = {
                pagingSourceProvider.createPagingSource(employerId, offersParams)
            }
        ).flow.map { pagingData ->
            pagingData.map { mapper.mapJobAd(it, offersParams.isUserProfileOwner) }
        }
    }

}
