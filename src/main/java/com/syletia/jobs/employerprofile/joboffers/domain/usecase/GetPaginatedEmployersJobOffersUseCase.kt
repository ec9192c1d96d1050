/*
 * Builds the employer's paged job offer stream, ready for display. Paging data from the provider
 * is optionally cached in the caller's scope. It is then combined with the observed ad ids and
 * mapped into presentation items. The scope passed in is shared by the cache and the observed id
 * state.
 */
package com.syletia.jobs.employerprofile.joboffers.domain.usecase

import androidx.paging.PagingData
import com.syletia.jobs.employerprofile.joboffers.data.paging.EmployerJobOffersPagingDataProvider
import com.syletia.jobs.employerprofile.joboffers.domain.helpers.EmployerJobOffersPagingDataMapper
import app.search2.OptimizeConfig as JobOffersConfig
import offersdomain.JobOfferItem as JobAdModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import offers.model.JobOfferListParams
import pagingcache.cachedIn

internal class GetPaginatedEmployersJobOffersUseCase(
    private val config: JobOffersConfig,
    private val getObservedJobOffersIdsUseCase: ObservedJobOffersIdsUseCase,
    private val pagingDataProvider: EmployerJobOffersPagingDataProvider,
    private val pagingDataMapper: EmployerJobOffersPagingDataMapper,
) {
    operator fun invoke(
        employerId: String,
        params: JobOfferListParams,
        scope: CoroutineScope
    ): Flow<PagingData<JobAdModel>> {
        // Whether the paged flow is cached in the scope depends on the config's pagingCache flag.
        val jobOffers = pagingDataProvider
            .provide(employerId, params)
            .cachedIn(scope = scope, enabled = config.pagingCache)

        // combine emits again whenever either flow changes. A change to the observed ids therefore
        // re-maps the latest paging data without loading it again.
        return combine(
            jobOffers,
            getObservedJobOffersIdsUseCase.observeJobOfferIds(scope = scope),
        ) { offers, observedAdIds ->
            pagingDataMapper.mapToJobAdPresentationModel(
                offers = offers,
                ids = observedAdIds,
                employerProfileLogoUrl = params.employerProfileLogoUrl,
                shouldAddFavoriteStatus = !params.isUserProfileOwner
            )
        }
    }
}
