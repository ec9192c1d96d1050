package com.syletia.jobs.design.searchbar.items

import androidx.compose.foundation.lazy.LazyListScope
import searchbar.RecentlySearchedItem
import searchbar.SuggestedSearchItem

/** Matching words are bolded from this query length on (the items' previews use the same). */
private const val MIN_QUERY_LENGTH_TO_BOLD = 3

/**
 * The docked search bar's recent searches: the built list rows, with a click reporting the item
 * and the design 2.0 bar bolding the words that match the query. The elevation is the bar's.
 */
fun LazyListScope.recentlySearchedItemsSection(
    recentlySearchedItems: List<RecentlySearchedItem>,
    searchQuery: String,
    isAppliedDesign20: Boolean,
    tonalElevation: Int,
    onExpanded: (Boolean) -> Unit,
    onRecentlySearchedItemClick: (RecentlySearchedItem) -> Unit,
    onRemoveRecentlySearchedItemClick: (Int) -> Unit,
) = addRecentlySearchedItems(
    recentlySearchedItems = recentlySearchedItems.map { it.title to it.description },
    query = searchQuery,
    boldItemTextThatMatchedQuery = isAppliedDesign20,
    minQueryLength = MIN_QUERY_LENGTH_TO_BOLD,
    onActiveChange = onExpanded,
    onRecentlySearchedItemClick = { onRecentlySearchedItemClick(recentlySearchedItems[it]) },
    onRemoveRecentlySearchedItemClick = onRemoveRecentlySearchedItemClick,
)

/** The docked search bar's suggestions, as [recentlySearchedItemsSection] lists the recent ones. */
fun LazyListScope.suggestedSearchItemsSection(
    suggestedSearchItems: List<SuggestedSearchItem>,
    searchQuery: String,
    isAppliedDesign20: Boolean,
    tonalElevation: Int,
    onExpanded: (Boolean) -> Unit,
    onSuggestedSearchItemClick: (SuggestedSearchItem) -> Unit,
) = suggestedSearchItems(
    suggestedItems = suggestedSearchItems.map { it.title to it.description },
    query = searchQuery,
    boldItemTextThatMatchedQuery = isAppliedDesign20,
    minQueryLengthToBoldItemTextThatMatchedQuery = MIN_QUERY_LENGTH_TO_BOLD,
    onActiveChange = onExpanded,
    onSuggestedSearchItemClick = { onSuggestedSearchItemClick(suggestedSearchItems[it]) },
)
