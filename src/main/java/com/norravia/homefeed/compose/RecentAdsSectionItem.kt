/*
 * Renders the recently seen ads carousel as one staggered-grid cell once its section has loaded,
 * and tags it as LAST_SEEN for carousel visibility tracking. Ad, favourite, scroll and fee clicks
 * go to the home feed or recent ads view models. It follows the same pattern as
 * DailyDealsSectionItem but also passes the country and a lister callback supplied by the caller.
 * Favourite ids and fee results are Compose State, read during composition so that changes trigger
 * recomposition.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel

import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import com.norravia.homefeed.domain.tracking.HomeCarousel
import com.norravia.homefeed.recentads.RecentAdsSection
import com.norravia.homefeed.recentads.RecentAdsViewModel
import homefeed.visibility.carouselVisibility
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult

import loadable.LoadableState

class RecentAdsSectionItem(
    private val loadableState: LoadableState,
    private val viewModel: ViewModel,
    private val homeFeedViewModel: HomeFeedViewModel,
    private val carouselsTrackingState: CarouselsTrackingState,
    private val showHeader: Boolean,
    private val showAllButton: Boolean,
    private val onSeeAllClick: (Ad, String) -> Unit,
    private val country: Country,
    private val favoriteAdIds: State<Set<String>>,
    private val adsMapState: State<Map<String, BtrResult>>
) : @Composable (LazyStaggeredGridItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope) {
        RecentAdsContent()
    }

    @Composable
    fun RecentAdsContent() {
        // This item is only shown once the section has loaded
        val vm = viewModel as RecentAdsViewModel
        // The casts require a RecentAdsViewModel and a RecentAdsViewModel.UiState.Loaded. Building
        // this item with any other view model, or with a state that has not loaded, throws
        // ClassCastException when it composes.
        val state = loadableState as RecentAdsViewModel.UiState.Loaded

        // onSeeAllClick is handed over as the lister callback. A fee click opens the sheet only
        // when the result is a BtrFee, because the safe cast drops every other BtrResult kind.
        RecentAdsSection(
            state = state,
            modifier = Modifier.carouselVisibility(
                carousel = HomeCarousel.LAST_SEEN,
                homeFeedViewModel = homeFeedViewModel,
                trackingState = carouselsTrackingState
            ),
            favoriteAdIdList = favoriteAdIds.value,
            onAdClick = OpenAdFromRecent(homeFeedViewModel),
            onFavoriteAdClick = FavoriteAdFromRecent(homeFeedViewModel),
            showPromotedBadge = showHeader,
            showPriceLabel = showAllButton,
            onListerClick = onSeeAllClick,
            onTrackScrolled = TrackScrolledRecent(vm),
            btrResults = adsMapState.value,
            country = country,
            onBtrClick = { ad, result -> (result as? BtrFee)?.let { OpenBtrSheetFromRecent(homeFeedViewModel)(ad, it) } }
        )
    }
}
