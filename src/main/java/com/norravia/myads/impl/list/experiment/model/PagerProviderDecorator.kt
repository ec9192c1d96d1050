/*
 * Turns the paged ad flow for a list type into experiment items and inserts at most one premium
 * banner between two ads. Each page is mapped before separators are added, so the mapping step can
 * set the banner index that the separator step reads.
 */
package com.norravia.myads.impl.list.experiment.model

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.list.paging.PagerProvider
import com.norravia.myads.impl.model.MyAdModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.myads.access.MyAdsAccess

class PagerProviderDecorator(
    private val pagerProvider: PagerProvider,
    private val premiumBannerCarouselHelper: MyAdsAccess,
) {
    /**
     * Holds the category id of the first ad whose category is enabled; it is never reset, so later
     * matches leave it unchanged.
     */
    private var cachedPosition: Int? = null
    private var bannerShown = false

    private fun getBannerState(): ExperimentItem? {
        return cachedPosition?.let {
            ExperimentItem.PremiumBannerItem(
                bannerIndex = it,
            )
        }
    }

    /**
     * True only when an index is cached, no banner has been inserted yet, and the fetched
     * preferences return true.
     */
    private suspend fun canShowBanner(): Boolean {
        if (cachedPosition != null && !bannerShown) {
            return premiumBannerCarouselHelper.fetchPreferences()
        }
        return false
    }

    private fun mapToMyAdsListingItem(model: MyAdModel): ExperimentItem {
        if (premiumBannerCarouselHelper.isCategoryEnabled(model.categoryId)) {
            cachedPosition = cachedPosition ?: model.categoryId
        }
        return ExperimentItem.AdItem(model)
    }

    fun providePagerExperiment(
        adType: MyAdListType,
    ): Flow<PagingData<ExperimentItem>> {

        val pager = pagerProvider.myAdsFlow(adType)

        return pager.map { pagingData ->
            pagingData.map(::mapToMyAdsListingItem)
                // The banner is inserted once, as a separator between two ads
                .insertSeparators { before, after ->
                    val hasNeighbours = before != null && after != null
                    // After one banner is inserted, bannerShown makes every later check false.
                    if (canShowBanner() && hasNeighbours) {
                        bannerShown = true
                        getBannerState()
                    } else null
                }
        }
    }
}
