/*
 * Builds the jobs homepage search area: a search bar with recent and suggested searches, plus a
 * panel holding the location range row and a row with the see-more-filters and search buttons.
 * JobsHomepageSearchBarSection takes one SearchAndLocationActions and hands its search, location
 * and filters parts to the matching pieces. SearchBarAndItemsSection turns recent and suggested
 * searches into query/label pairs for SearchBar. Its private helpers map the bar's index callbacks
 * back to the original items, and they do nothing for an index outside the list.
 */
package jobs.homepage.searchbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.buttonTypography
import com.norravia.design.core.compose.typography.toTextStyle
import app.search.params.SearchColors
import homepage.ui.location.LocationRangeRow
import q50.LocationData
import s50.RecentSearch
import u50.SearchCategory
import actions.FiltersActions
import actions.SearchActions
import actions.SearchAndLocationActions
import v20.SearchBar

/**
 * The see-more-filters button sits in a Box weighted 1f, so the Box takes the width left over
 * after the search button and the search button is pushed to the row's end.
 */
@Composable
private fun ButtonsRows(buttonsActions: FiltersActions) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp, bottom = 16.dp)
    ) {
        Box(modifier = Modifier.weight(1f)) {
            tertiaryButton(
                modifier = Modifier.testTag("jobs_homepage_button_see_more_filters"),
                text = stringResource(id = app.drawable.StringResources.filters_see_more),
                textStyle = toTextStyle(buttonTypography())
                    .copy(color = SearchColors.seeMoreFiltersText),
                iconTint = getTokens().buttons.tertiary,
                onClick = buttonsActions.onFiltersClick

            )
        }
        secondaryButtonWithLeadingContent(
            modifier = Modifier
                .testTag("jobs_homepage_button_search"),
            text = stringResource(id = app.drawable.StringResources.action_search),
            border = BorderStroke(
                width = 0.dp,
                color = getTokens().buttons.border
            ),
            onClick = buttonsActions.onSearchButtonClick
        )
    }

}

@Composable
fun JobsHomepageSearchBarSection(
    recentSearches: List<RecentSearch>,
    suggestedSearches: SearchCategory,
    searchQuery: String,
    locationDetails: LocationData,
    distanceText: String,
    jobsHomepageSearchActions: SearchAndLocationActions,
    onBackButtonClick: () -> Unit
) {
    // The search bar and the panel Column are emitted with no wrapping layout, so the caller's
    // parent layout decides how they are placed; the panel's 70dp top padding offsets it from the
    // top of that parent.
    SearchBarAndItemsSection(
        recentSearches = recentSearches,
        searchQuery = searchQuery,
        suggestedSearches = suggestedSearches,
        actions = jobsHomepageSearchActions.searchActions,
        onBackButtonClick = onBackButtonClick
    )
    Column(
        modifier = Modifier
            .padding(top = 70.dp)
            .background(SearchColors.sectionBackground)
            .fillMaxWidth()
    ) {
        LocationRangeRow(
            locationDetails,
            distanceText,
            locationActions = jobsHomepageSearchActions.jobsHomepageLocationActions
        )
        ButtonsRows(buttonsActions = jobsHomepageSearchActions.filtersActions)
    }
}

@Composable
fun SearchBarAndItemsSection(
    recentSearches: List<RecentSearch>,
    suggestedSearches: SearchCategory,
    searchQuery: String,
    actions: SearchActions,
    onBackButtonClick: () -> Unit
) {
    // Each recent search becomes its query paired with a localized string built from its filters;
    // map keeps the list order, so an index reported by SearchBar points to the same item in
    // recentSearches.
    val mappedRecentSearches: List<Pair<String, String>> =
        recentSearches.map { it.query to stringResource(id = app.drawable.StringResources.contains_filters, it.filters) }

    val mappedSuggestedSearches: List<Pair<String, String>> =
        suggestedSearches.items.map {
            // A suggestion with no category gets an empty label instead of failing, so the pair
            // list always has one entry per suggested item.
            it.query to (it.category?.name ?: "")
        }

    SearchBar(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .testTag("jobs_homepage_search_bar_section")
            // drawn over the panel and the sections below it, so its open list of searches shows
            .zIndex(1f),
        query = searchQuery,
        recentSearches = mappedRecentSearches,
        suggestedSearches = mappedSuggestedSearches,
        showRecents = true,
        onQueryChange = actions.onSearchQueryChanged,
        onSearch = actions.onSearchAction,
        onRecentSearchClick = { index -> onRecentSearchClick(recentSearches, actions, index) },
        onRecentSearchDeleteClick = { index ->
            onRecentSearchDeleteClick(
                recentSearches,
                actions,
                index
            )
        },
        onSuggestedSearchClick = { index ->
            onSuggestedSearchClick(
                suggestedSearches,
                actions,
                index
            )
        },
        onBackButtonClick = onBackButtonClick
    )
}

/**
 * getOrNull guards against an index the bar reports that is outside the list, such as 3 for a list
 * of three items, and skips the action. Unlike the delete helper, the suggested and recent click
 * helpers also pass the index along with the item.
 */
private fun onSuggestedSearchClick(
    suggestedSearches: SearchCategory,
    actions: SearchActions,
    index: Int
) {
    suggestedSearches.items.getOrNull(index)?.let {
        actions.onSuggestedSearchMenuItemClick(it, index)
    }
}

/**
 * Resolves the clicked position in the same order as mappedRecentSearches, so the item handed to
 * the action matches the row that was shown.
 */
private fun onRecentSearchClick(recentSearches: List<RecentSearch>, actions: SearchActions, index: Int) {
    recentSearches.getOrNull(index)?.let {
        actions.onRecentSearchMenuItemClick(it, index)
    }
}

/**
 * Removal passes only the RecentSearch item, not its position, to
 * onRemoveRecentSearchMenuItemClick.
 */
private fun onRecentSearchDeleteClick(
    recentSearches: List<RecentSearch>,
    actions: SearchActions,
    index: Int
) {
    recentSearches.getOrNull(index)?.let {
        actions.onRemoveRecentSearchMenuItemClick(it)
    }
}
