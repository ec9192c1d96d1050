package com.norravia.homefeed.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.b3_2
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel

import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import com.norravia.homefeed.domain.tracking.HomeCarousel
import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel
import com.norravia.homefeed.lastsearch.compose.LastSearchSectionContent

import carouselstate.LoadableState
import carouseltracking.carouselVisibility

// Grid item content showing the last search section once its state is loaded.
class HomeFeedContentLastSearchItem(
    private val loadableState: LoadableState,
    private val viewModel: ViewModel,
    private val homeFeedViewModel: HomeFeedViewModel,
    private val carouselsTrackingState: CarouselsTrackingState,
    private val showLoading: Boolean,
    private val showEmpty: Boolean,
    private val onPastSearchesClick: (String) -> Unit,
    private val favoriteIds: b3_2,
    private val favoriteMap: b3_2,
) {
    /**
     * Renders the last search section; itemScope is accepted but not used by the body.
     */
    @Composable
    operator fun invoke(itemScope: LazyStaggeredGridItemScope) {
        // The unchecked cast throws ClassCastException unless the caller pairs this item with a
        // LastSearchSectionViewModel.
        val lastSearchViewModel = viewModel as LastSearchSectionViewModel
        // The state cast requires loadableState to already be LastSearchState.Loaded, or
        // composition throws. Unlike the observed ads item, ad clicks and impressions go to the
        // section view model, while paging, retry and search suggestions go to the home feed view
        // model.
        LastSearchSectionContent(
            modifier = Modifier.carouselVisibility(HomeCarousel.LAST_SEARCH, homeFeedViewModel, carouselsTrackingState),
            state = loadableState as LastSearchSectionViewModel.LastSearchState.Loaded,
            events = lastSearchViewModel.events,
            favoriteIds = favoriteIds.unwrapSetState(),
            showLoading = showLoading,
            showEmpty = showEmpty,
            onLoadNextPage = { id, page -> homeFeedViewModel.loadNextPage(id, page) },
            onRetry = { homeFeedViewModel.retryFailedCarousel(it) },
            onAdClick = lastSearchViewModel::goToAdDetail,
            onFavoriteClick = lastSearchViewModel::onFavoriteClick,
            onPastSearchesClick = PastSearchesClickAction(onPastSearchesClick),
            onAdShown = lastSearchViewModel::sendAdImpressionEvent,
            favoriteMap = favoriteMap.unwrapMapState(),
            onSearchSuggestionsOpen = homeFeedViewModel::openSearchSuggestion,
        )
    }
}
