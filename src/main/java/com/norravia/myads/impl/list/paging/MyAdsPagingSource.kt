/*
 * Loads the ad list for one list type in pages of 20 by offset, adding actions and a banner to
 * each ad. The paging key stores the offset of the page just loaded, and each load adds 20 to it.
 * A refresh always restarts at offset 0 and resets the banner manager's salary-banner count first.
 */
package com.norravia.myads.impl.list.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.actions.MyAdsActionsProvider
import com.norravia.myads.impl.ad.toMyAdModel
import com.norravia.myads.impl.list.banner.BannerManager
import com.norravia.myads.impl.list.datasource.MyAdsDataSource
import com.norravia.myads.impl.model.MyAdModel
import export.toAdStatus

internal class MyAdsPagingSource(
    private val adsRepository: MyAdsDataSource,
    private val actionsProvider: MyAdsActionsProvider,
    private val bannerManager: BannerManager,
    private val listType: MyAdListType
) : PagingSource<Int, MyAdModel>() {

    /**
     * Null makes every refresh start over from the first page at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, MyAdModel>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyAdModel> {
        return try {
            // The key holds the offset of the previously loaded page
            val lastOffset = params.key ?: 0
            // A null key gives offset 0, a key of 0 gives offset 20, and a key of 20 gives offset
            // 40.
            val offset = if (params.key != null) lastOffset + 20 else 0

            // The counter resets only on the first page, so banners are worked out again after
            // each refresh.
            if (offset == 0) {
                bannerManager.resetSalaryBannerCount()
            }

            val ads = adsRepository.fetchAdsByStatus(listType.toAdStatus(), 20, offset).getOrThrow()
            val adItems = ads.map { ad ->
                val actions = actionsProvider.createActions(ad)
                // Each banner depends on the ad's actions and on bannerManager state, which
                // carries over from earlier ads and pages.
                val banner = bannerManager.getBanner(ad, actions)
                ad.toMyAdModel(actions, banner = banner)
            }

            // The next key is this page's own offset, because the next load adds 20 itself. A page
            // shorter than 20 ends the list.
            val nextKey = if (adItems.size < 20) null else offset

            // The previous key is null, so pages are only appended.
            LoadResult.Page(adItems, null, nextKey)
        } catch (e: Throwable) {
            // Any throwable, including a failure from getOrThrow, is returned as an error page.
            LoadResult.Error(e)
        }
    }
}
