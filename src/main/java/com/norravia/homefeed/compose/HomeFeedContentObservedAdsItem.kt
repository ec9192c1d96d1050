package com.norravia.homefeed.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.b3_2
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel

import com.norravia.common.core.Country
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import com.norravia.homefeed.domain.tracking.HomeCarousel
import com.norravia.homefeed.observedads.ObservedAdsSection
import com.norravia.homefeed.observedads.ObservedAdsViewModel

import carouselstate.LoadableState
import carouseltracking.carouselVisibility

// Grid item content showing the observed ads carousel once its state is loaded.
class HomeFeedContentObservedAdsItem(
    private val loadableState: LoadableState,
    private val viewModel: ViewModel,
    private val homeFeedViewModel: HomeFeedViewModel,
    private val carouselsTrackingState: CarouselsTrackingState,
    private val showLoading: Boolean,
    private val showEmpty: Boolean,
    private val onAdClick: (String, Int) -> Unit,
    private val country: Country,
    private val favoriteIds: b3_2,
    private val favoriteMap: b3_2,
) {
    /**
     * Renders the observed ads section; itemScope is accepted but not used by the body.
     */
    @Composable
    operator fun invoke(itemScope: LazyStaggeredGridItemScope) {
        // The unchecked cast throws ClassCastException unless the caller pairs this item with an
        // ObservedAdsViewModel.
        val observedAdsViewModel = viewModel as ObservedAdsViewModel
        // The state cast requires loadableState to already be UiState.Loaded; build this item only
        // after loading succeeds, or it throws during composition. Paging and retry go to the home
        // feed view model, while favorite toggles go to the section's own view model.
        ObservedAdsSection(
            modifier = Modifier.carouselVisibility(HomeCarousel.OBSERVED, homeFeedViewModel, carouselsTrackingState),
            state = loadableState as ObservedAdsViewModel.UiState.Loaded,
            favoriteIds = favoriteIds.unwrapSetState(),
            showLoading = showLoading,
            showEmpty = showEmpty,
            onNextPageNeeded = { id, page -> homeFeedViewModel.loadNextPage(id, page) },
            onRetry = { homeFeedViewModel.retryFailedCarousel(it) },
            onAdClick = onAdClick,
            onFavoriteClick = observedAdsViewModel::onFavoriteClick,
            favoriteMap = favoriteMap.unwrapMapState(),
            country = country,
            onAdShown = homeFeedViewModel::sendAdImpressionEvent,
        )
    }
}
