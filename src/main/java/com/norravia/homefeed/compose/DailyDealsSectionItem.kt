/*
 * Renders the daily deals carousel as one staggered-grid cell once its section has loaded. It
 * routes ad, favourite, scroll and fee clicks to the home feed or daily deals view models, and
 * tags the cell as DAILY_DEALS for carousel visibility tracking. Favourite ids and fee results
 * arrive as Compose State, so reading their values during composition makes the cell recompose
 * when either changes.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel

import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.dailydeals.DailyDealsSection
import com.norravia.homefeed.dailydeals.DailyDealsViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import com.norravia.homefeed.domain.tracking.HomeCarousel
import homefeed.visibility.carouselVisibility
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult

import loadable.LoadableState

class DailyDealsSectionItem(
    private val loadableState: LoadableState,
    private val viewModel: ViewModel,
    private val homeFeedViewModel: HomeFeedViewModel,
    private val carouselsTrackingState: CarouselsTrackingState,
    private val showHeader: Boolean,
    private val showAllButton: Boolean,
    private val favoriteAdIds: State<Set<String>>,
    private val adsMapState: State<Map<String, BtrResult>>
) : @Composable (LazyStaggeredGridItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope) {
        DailyDealsContent()
    }

    @Composable
    fun DailyDealsContent() {
        // This item is only shown once the section has loaded
        val vm = viewModel as DailyDealsViewModel
        // Both casts require that this item was built with a DailyDealsViewModel and a
        // DailyDealsViewModel.State.Loaded. Any other view model or state, such as one still
        // loading, throws ClassCastException during composition.
        val state = loadableState as DailyDealsViewModel.State.Loaded

        // Fee results are typed as BtrResult, but the sheet opener needs a BtrFee. The click
        // handler therefore safe-casts and does nothing for any other result. For a BtrFee it
        // builds an OpenBtrSheetFromSection for the home feed view model and calls it with the ad
        // and the fee.
        DailyDealsSection(
            state = state,
            modifier = Modifier.carouselVisibility(
                carousel = HomeCarousel.DAILY_DEALS,
                homeFeedViewModel = homeFeedViewModel,
                trackingState = carouselsTrackingState
            ),
            selectedAdIds = favoriteAdIds.value,
            onAdClick = OpenAdFromSection(homeFeedViewModel),
            onFavoriteAdClick = FavoriteAdFromSection(homeFeedViewModel),
            hideShortlist = showHeader,
            allowHideAd = showAllButton,
            onTrackScrolled = TrackScrolledDailyDeals(vm),
            btrResults = adsMapState.value,
            onBtrClick = { ad, result -> (result as? BtrFee)?.let { OpenBtrSheetFromSection(homeFeedViewModel)(ad, it) } }
        )
    }
}
