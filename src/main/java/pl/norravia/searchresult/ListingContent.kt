/*
 * Draws the search result header row with Compose. It turns the fragment's view model flows into
 * state and builds the header text through the fragment. It then feeds the sorting and listing
 * view choices to ViewTypeSortingBar. User picks flow back out: a sort change goes to the search
 * bar list controller, a view change is emitted into the view model's list item type flow, and
 * both are tracked.
 */
package pl.norravia.searchresult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.listing.ListItemType
import com.norravia.listing.compose.ViewTypeSortingBar
import io.previousListingView
import kotlinx.coroutines.launch
import optional.orNull

/**
 * Keeps no state of its own; every value it reads and every callback it runs goes through the
 * fragment it was built with.
 */
class ListingContent(private val fragment:SearchResultFragment) {

    @Composable
    fun renderContent() {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
        // resumes with the latest value afterwards.
        val uiState by fragment.searchViewModel.uiState.collectAsStateWithLifecycle()
        val screenType by fragment.searchViewModel.screenTypeFlow().collectAsStateWithLifecycle()
        val topLevelSuggestion by fragment.searchViewModel.topLevelSuggestionFlow().collectAsStateWithLifecycle()
        // read once, not collected
        val searchBarText = fragment.parameters.searchQueryFlow().value
        val listingView by fragment.searchViewModel.listItemTypeFlow().collectAsStateWithLifecycle()
        // derivedStateOf makes the bar recompose only when the sorting list itself changes, not on
        // every new uiState emission.
        val sortingValues by remember { derivedStateOf { uiState.sortingValues } }
        val selectedSortingValue by remember { derivedStateOf { uiState.selectedSortingValue } }
        val scope = rememberCoroutineScope()
        // Header text is rebuilt only when screenType, topLevelSuggestion or searchBarText differs
        // from the previous composition.
        val searchBarWithSortingText = remember(screenType, topLevelSuggestion, searchBarText) {
            fragment.buildHeaderText(screenType, topLevelSuggestion, searchBarText)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The screenType parameter receives the built header text, not the raw screenType
            // value.
            ViewTypeSortingBar(
                screenType = searchBarWithSortingText ,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                showSortingLegalInfo = uiState.showSortingLegalInfo,
                sortingValues = sortingValues,
                selectedSortingValue = selectedSortingValue,
                onSortChangeClick = {
                    fragment.apply {
                        tracker.trackEvent("sort_change_click")
                    }
                },
                onSortChanged = { sortingValue ->
                    fragment.apply {
                        // The controller gets the new sorting value before the valid-change event
                        // is tracked with it as the event value.
                        searchBarListController.updateSearchValue(sortingValue)
                        tracker.trackEvent("sort_change_valid") {
                            withDefaults()
                            eventValue(sortingValue)
                        }
                    }
                },
                listItemType = listingView,
                onListingViewClick = {
                    fragment.apply {
                        tracker.trackEvent("listing_view_click")
                    }
                },
                onListingViewChanged = { listItemType ->
                    scope.launch {
                        fragment.apply {
                            searchViewModel.listItemTypeFlow().emit(listItemType)
                        }
                    }
                    fragment.tracker.trackEvent("listing_view_change") {
                        withDefaults()
                        // previousListingView takes the key of whatever value the flow holds at
                        // the moment tracking runs.
                        previousListingView(fragment.searchViewModel.listItemTypeFlow().value.key)
                        eventValue(
                            when (listItemType) {
                                ListItemType.Gallery -> "gallery"
                                ListItemType.Compact -> "list"
                                ListItemType.Grid -> "mosaic"
                                else -> null
                            }
                        )
                    }
                }
            )
            fragment.loyaltyListingBannerIntegration.orNull()
        }
    }
}
