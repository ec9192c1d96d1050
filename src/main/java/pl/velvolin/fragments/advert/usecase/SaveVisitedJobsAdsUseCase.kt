package pl.velvolin.fragments.advert.usecase

import datasource.SuspendDataSource

/**
 * Uses [SuspendDataSource] instance
 * to save visited ads IDs for jobs category
 */

class SaveVisitedJobsAdsUseCase(
    private val visitedJobsAdsDataStore: SuspendDataSource
) {
    /**
     * Passes the ad ID to the data source unchanged and returns its result.
     */
    suspend fun save(id: String) = visitedJobsAdsDataStore.saveVisitedJobsAd(id)
}
