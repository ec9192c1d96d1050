/*
 * Filters a given list of ads by the active filters, wraps the matches in a paging flow, and pairs
 * it with manage options chosen by whether the action is a revert. Everything runs inside
 * runCatching, so an exception while filtering, building the pager or reading the options becomes
 * a failed Result instead of propagating.
 */
package com.norravia.myads.impl.bulk.actions.manage

import bulkdelivery.AdDetails
import androidx.paging.PagingData
import com.norravia.myads.impl.bulk.actions.filters.Filters
import com.norravia.myads.impl.bulk.actions.manage.domain.AdFilter
import com.norravia.myads.impl.bulk.actions.manage.domain.BulkManageOptions
import com.norravia.myads.impl.list.paging.PagerProvider
import java.util.Optional
import kotlinx.coroutines.flow.Flow

class IxnoVioUseCase(
    private val pagerProvider: PagerProvider,
    private val optInProvider: Optional<BulkActionOptInFeatureProvider>
) {

    abstract class IxnoVioSource {
        abstract val adsFlow: Flow<PagingData<AdDetails>>
        abstract val manageOptions: BulkManageOptions
    }

    suspend fun loadFilteredAds(
        allAds: List<AdDetails>,
        activeFilters: Filters,
        isRevertAction: Boolean
    ): Result<IxnoVioSource> = runCatching {
        val filter = AdFilter(activeFilters)
        // Keeps the input order; with no matches, the pager is still built, over an empty list.
        val ads = allAds.filter(filter::matches)

        val pager = pagerProvider.pagerFor(ads)

        // The provider is required here; an empty Optional ends in a failed result.
        val options = if (isRevertAction) {
            // A revert takes the turn-off options; any other action takes the turn-on options.
            optInProvider.get().turnOffOptions()
        } else {
            optInProvider.get().turnOnOptions()
        }

        object : IxnoVioSource() {
            override val adsFlow: Flow<PagingData<AdDetails>> = pager
            override val manageOptions: BulkManageOptions = options
        }
    }

}
