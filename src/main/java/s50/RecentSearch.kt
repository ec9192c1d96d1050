package s50

/**
 * A search the user ran on the jobs homepage, as the recent-searches row and the search bar show
 * it (written from its callers: the homepage's view model, state updater and tracker).
 */
data class RecentSearch(
    val query: String,
    val keyword: String = query,
    val filters: Int = 0,
    val categoryId: String? = null,
    val isFeatured: Boolean = false,
    val featuredLabel: String? = null,
    val locationName: String? = null,
    val cityName: String? = null,
    val regionName: String? = null,
    val districtName: String? = null,
    val distance: String = "0",
    val params: ObservedAdsData = ObservedAdsData.empty(),
    val itemSourceType: Int = 0,
    val cityId: Int? = null,
    val districtId: Int? = null,
    val regionId: Int? = null,
    val searchFilters: SearchHistoryItem? = null,
)
