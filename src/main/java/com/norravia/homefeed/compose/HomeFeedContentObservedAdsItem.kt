package com.norravia.homefeed.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel

import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import com.norravia.homefeed.domain.tracking.HomeCarousel
import com.norravia.homefeed.observedads.ObservedAdsSection
import com.norravia.homefeed.observedads.ObservedAdsViewModel

import loadable.LoadableState
import homefeed.visibility.carouselVisibility

// Grid item content showing the observed ads carousel once its state is loaded.
class HomeFeedContentObservedAdsItem(
    private val loadableState: LoadableState,
    private val viewModel: ViewModel,
    private val homeFeedViewModel: HomeFeedViewModel,
    private val carouselsTrackingState: CarouselsTrackingState,
    private val showLoading: Boolean,
    private val showEmpty: Boolean,
    private val onAdClick: (String, List<Ad>) -> Unit,
    private val country: Country,
    private val favoriteIds: State<Set<String>>,
    private val favoriteMap: State<Map<String, BtrResult>>,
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
        // after loading succeeds, or it throws during composition. Opening, favorite toggles and the
        // fee sheet go to the home feed view model, scroll tracking to the section's own view model.
        ObservedAdsSection(
            modifier = Modifier.carouselVisibility(HomeCarousel.OBSERVED, homeFeedViewModel, carouselsTrackingState),
            state = loadableState as ObservedAdsViewModel.UiState.Loaded,
            observedIds = favoriteIds.value,
            isFavoriteVisible = showLoading,
            isEnabled = showEmpty,
            onListerClick = { _, _ -> },
            onTrackScrolled = TrackScrolledObserved(observedAdsViewModel),
            onAdClick = onAdClick,
            onFavoriteAdClick = FavoriteAdFromObserved(homeFeedViewModel),
            btrResults = favoriteMap.value.mapNotNull { (id, result) -> (result as? BtrFee)?.let { id to it } }.toMap(),
            country = country,
            onBtrClick = OpenBtrSheetFromObserved(homeFeedViewModel),
        )
    }
}
