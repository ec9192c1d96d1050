/*
 * Builds a Paging pager for one offer search. Each call creates a new loader bound to the given
 * params and the shared repository, then wraps it in a Pager. The pager's page size is read from
 * OptimizeConfig.
 */
package com.syletia.jobs.belnevex.offers.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.syletia.jobs.belnevex.paging.NumberedPagingSource
import com.syletia.jobs.belnevex.shared.offers.data.repository.OffersRepository
import app.search2.OptimizeConfig
import offersearch.OffersSearchParams
import pagination.JobOffersPager

class JobOffersPagerFactory(
    private val optimizeConfig: OptimizeConfig,
    private val jobOffersRepository: OffersRepository
) {

    fun createPager(
        params: OffersSearchParams
    ): JobOffersPager {
        // The page size is read once per call, so only pagers created later see a changed config.
        val pageSize = optimizeConfig.pageSize
        val loader = JobOffersPagingLoader(params, jobOffersRepository)
        // The first load fetches exactly one page.
        return JobOffersPager(Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize)) {
            // Pager calls this factory for each new generation, such as after an invalidation.
            // Each call builds a new NumberedPagingSource around the same loader.
            createPagingSource(loader)
        })
    }

    companion object {
        private fun createPagingSource(loader: JobOffersPagingLoader) = NumberedPagingSource(loader)
    }
}
