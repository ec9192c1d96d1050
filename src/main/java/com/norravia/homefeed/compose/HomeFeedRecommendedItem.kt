/*
 * Renders one recommended ad of a paged staggered grid as a HomeFeedAdItem and routes its clicks,
 * favorite toggle and fee badge to HomeFeedViewModel. Favorite ids and fee results are read from
 * State during composition, so a change to either recomposes the cell.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.IntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import homefeed.visibility.onFirstVisibleVertically
import com.norravia.ad.quanoto.domain.BtrFee

internal class HomeFeedRecommendedItem(
    private val items: LazyPagingItems<Ad>,
    private val cardInfo: IntState,
    private val trackingState: CarouselsTrackingState,
    private val model: HomeFeedViewModel,
    private val showFavorites: Boolean,
    private val showBadge: Boolean,
    private val onTouchPoint: (Ad, String) -> Unit,
    private val country: Country,
    private val favoriteIds: State<Set<String>>,
    private val btrResults: State<Map<String, BtrResult>>,
) {

    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // Indexing LazyPagingItems marks the position as accessed, which can trigger a page load;
        // a null placeholder slot draws nothing.
        val ad = items[index] ?: return
        // The visibility key embeds cardInfo's value, e.g. ad 7 with value 2 gives
        // recommended_ad_7_2, and the callback is enabled only while trackingState.isComplete.
        val modifier = Modifier
            .padding(horizontal = 12.dp)
            .onFirstVisibleVertically(
                key = "recommended_ad_${ad.id}_${cardInfo.intValue}",
                enabled = trackingState.isComplete,
                callback = { model.onRecommendedAdFirstVisible(index, ad) }
            )
        // This flag is passed as isExpanded, and showFavorites is passed as showDetails.
        val isFavorite = favoriteIds.value.contains(ad.id)
        // Passes only the ads loaded so far, without placeholders, and requests the next page.
        val onOpenAd = { model.openAd(ad.id, items.itemSnapshotList.items, loadNextPage = true) }
        val onFavorite = { model.favoriteAd(ad) }
        val onTouch: (String) -> Unit = { touchPoint -> onTouchPoint.invoke(ad, touchPoint) }
        // Null when this ad has no result; the BTR click then opens nothing, as it does for any
        // result that is not a BtrFee.
        val btrResult = btrResults.value[ad.id]

        HomeFeedAdItem(
            modifier = modifier,
            ad = ad,
            isExpanded = isFavorite,
            showDetails = showFavorites,
            showTakeRate = showBadge,
            onAdClick = onOpenAd,
            onAdSecondaryClick = onFavorite,
            onBtrTouchPoint = onTouch,
            takeRateData = btrResult,
            country = country,
            onBtrClick = { _, _ -> (btrResult as? BtrFee)?.let { model.openBtrBottomSheet(ad, it) } },
        )
    }
}
