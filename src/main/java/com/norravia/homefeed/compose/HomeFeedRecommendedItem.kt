package com.norravia.homefeed.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.z0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import visibility.onFirstVisibleVertically

/**
 * Renders one recommended ad cell in the staggered grid, reading favourites and fee results from
 * shared state.
 */
internal class HomeFeedRecommendedItem(
    private val items: LazyPagingItems<Ad>,
    private val cardInfo: z0_2,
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
        // A null slot is a placeholder not yet loaded by paging; nothing is drawn for it.
        val ad = items[index] ?: return
        // The visibility key mixes ad id and card info, so first-visible tracking fires again when
        // either changes.
        val modifier = Modifier
            .padding(horizontal = 12.dp)
            .onFirstVisibleVertically(
                key = "recommended_ad_${ad.id}_${cardInfo.d()}",
                enabled = trackingState.isTrackingEnabled(),
                onFirstVisible = { model.onRecommendedAdFirstVisible(index, ad) }
            )
        // Reading the state value here makes the cell recompose when favourites change.
        val isFavorite = favoriteIds.value.contains(ad.id)
        // Passes only the items loaded so far, not the full paged source.
        val onOpenAd = { model.openAd(ad.id, items.itemSnapshotList.items, smoothNavigation = true) }
        val onFavorite = { model.favoriteAd(ad) }
        val onTouch: (String) -> Unit = { touchPoint -> onTouchPoint.invoke(ad, touchPoint) }
        // Null when no fee result exists yet for this ad id.
        val btrResult = btrResults.value[ad.id]

        HomeFeedAdItemLayout(
            modifier = modifier,
            ad = ad,
            isFavorite = isFavorite,
            showFavorites = showFavorites,
            showBadge = showBadge,
            onOpenAd = onOpenAd,
            onFavorite = onFavorite,
            onContactTouchPoint = onTouch,
            btrResult = btrResult,
            country = country,
            onOpenBtrBottomSheet = model::openBtrBottomSheet,
        )
    }
}
