/*
 * Turns offer search parameters into a job offers pager, leaving all the work to the injected
 * factory.
 */
package belnevex.offers.mapping

import com.syletia.jobs.belnevex.offers.data.paging.JobOffersPagerFactory
import offersearch.OffersSearchParams
import pagination.JobOffersPager

class GetJobOffersUseCase(
    private val pagerProvider: JobOffersPagerFactory,
) {
    fun execute(params: OffersSearchParams): JobOffersPager = pagerProvider.createPager(params)
}
