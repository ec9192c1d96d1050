package s50

/** A stored search: its text and the filters it ran with (RecentSearchesMapper). */
data class SearchHistoryItem(
    val searchString: String,
    val searchFilters: ObservedAdsData,
)
