package belnevex.offers.mapping

import com.syletia.jobs.belnevex.offers.data.paging.JobOffersPagerFactory
import belnevex.offers.paging.OffersPagingSource
import belnevex.offers.search.OffersSearchParams

internal class GetJobOffersUseCase(
    private val pagerProvider: JobOffersPagerFactory,
) {
    /**
     * Calls createPager on every invocation and wraps only its paging source.
     */
    fun createPagingSource(params: OffersSearchParams): OffersPagingSource =
        OffersPagingSource(pagerProvider.createPager(params).pager.pagingSource)
}
