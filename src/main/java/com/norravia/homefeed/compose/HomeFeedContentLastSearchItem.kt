/*
 * Renders the last-search carousel as one staggered-grid item by passing a loaded section state
 * and a set of callbacks to the section composable. All dependencies are captured when the object
 * is built, and invoke runs inside the grid's item composition, where it casts the generic view
 * model and loadable state to the last-search types. Favorite ids and fee results are read from
 * State objects during composition, so a change to either recomposes this item.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel

import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.homefeed.HomeFeedViewModel
import com.norravia.homefeed.domain.tracking.CarouselsTrackingState
import com.norravia.homefeed.domain.tracking.HomeCarousel
import com.norravia.homefeed.lastsearch.LastSearchSectionViewModel
import com.norravia.homefeed.lastsearch.compose.LastSearchSection as LastSearchSectionContent

import loadable.LoadableState
import homefeed.visibility.carouselVisibility

// Grid item content showing the last search section once its state is loaded.
class HomeFeedContentLastSearchItem(
    private val loadableState: LoadableState,
    private val viewModel: ViewModel,
    private val homeFeedViewModel: HomeFeedViewModel,
    private val carouselsTrackingState: CarouselsTrackingState,
    private val showLoading: Boolean,
    private val showEmpty: Boolean,
    private val onPastSearchesClick: (String) -> Unit,
    private val favoriteIds: State<Set<String>>,
    private val favoriteMap: State<Map<String, BtrResult>>,
) {
    /**
     * Because this is an operator, an instance is called like a function with the grid's item
     * scope, and the section is composed wherever that call happens.
     */
    @Composable
    operator fun invoke(itemScope: LazyStaggeredGridItemScope) {
        // Throws a ClassCastException if the supplied view model is not the last-search one. A fee
        // click opens the sheet only when the clicked result is a BtrFee; any other kind of result
        // is ignored.
        val lastSearchViewModel = viewModel as LastSearchSectionViewModel
        // The state cast requires loadableState to already be LastSearchState.Loaded, or
        // composition throws. Ad clicks, favorites and the fee sheet go to the home feed view model,
        // while scrolling, see-all and following go to the section view model.
        LastSearchSectionContent(
            modifier = Modifier.carouselVisibility(HomeCarousel.LAST_SEARCH, homeFeedViewModel, carouselsTrackingState),
            state = loadableState as LastSearchSectionViewModel.LastSearchState.Loaded,
            uiEvents = lastSearchViewModel.events,
            favoriteAdIds = favoriteIds.value,
            showDistanceInAds = showLoading,
            showStateInAds = showEmpty,
            onTrackScrolled = LastSearchScrolledAction(lastSearchViewModel),
            onSeeAllClick = OpenSeeAllAction(lastSearchViewModel),
            onAdClick = OpenAdFromLastSearch(homeFeedViewModel),
            onFavoriteAdClick = FavoriteAdFromLastSearch(homeFeedViewModel),
            onNavigateSearchResult = PastSearchesClickAction(onPastSearchesClick),
            onFollowLastSearchClick = ToggleFollowingAction(lastSearchViewModel),
            btrResults = favoriteMap.value,
            onBtrClick = { ad, result -> (result as? BtrFee)?.let { homeFeedViewModel.openBtrBottomSheet(ad, it) } },
        )
    }
}
