/*
 * Sends one analytics event per call for a batch of recommended ads. It sends a
 * "jobs_recommendations" event listing the job ads when any are present, and a zero-results event
 * otherwise. Both events carry the touch point page, a job category name resolved once, and the
 * running ad count held in the tracker.
 */
package com.norravia.homefeed.tracking

import categories.CategoriesProvider
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker2
import io.setAlneRio
import jobs.isJobAd

class RecommendedJobAdsTracker(
    private val tracker: Tracker2,
    private val categoriesProvider: CategoriesProvider,
) {
    /**
     * Counts every ad from earlier calls, job ads or not, so batches of 5 then 3 make the third
     * call send 8.
     */
    private var trackedAdsCount = 0
    /**
     * Lazy caches a null result too, so the provider is queried once.
     */
    private val jobCategoryName: String? by lazy { resolveJobCategoryName() }

    fun trackRecommendedJobAds(ads: List<Ad> = emptyList(), touchPointPage: String) {
        val jobAds = ads.filter { it.isJobAd() }
        if (jobAds.isNotEmpty()) {
            tracker.trackEvent("jobs_recommendations") {
                setTouchPointPage(this, touchPointPage)
                setCategory(this, jobCategoryName)
                setAlneRio(this, trackedAdsCount)
                // Sent as the list's toString form, e.g. [12:abc, 34:def].
                setAds(this, jobAds.map { "${it.id}:${it.campaignSource}" }.toString())
            }
        } else {
            tracker.trackEvent("jobs_recommendations_zero_results") {
                setTouchPointPage(this, touchPointPage)
                setCategory(this, jobCategoryName)
                setAlneRio(this, trackedAdsCount)
            }
        }
        trackedAdsCount += ads.size
    }

    private fun resolveJobCategoryName(): String? {
        // The first job category at level 1, or null if there is none.
        return categoriesProvider.getAllCategories()
            .firstOrNull { category -> category.isJobCategory && category.level == 1 }
            ?.name
    }

    companion object
}
