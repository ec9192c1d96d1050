package io

import com.norravia.common.data.AdListItem
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ListItemType
import tracking.TrackingScope

/* Event parameters of the search results' listing events (written from SearchResultTrackingHelper). */

/** The shown block of the list: how many ads it holds, the list's view type, its page and the search's total. */
fun TrackingScope.listContent(
    ads: List<AdListItem>?,
    listType: ListItemType,
    pageNo: Int,
    totalItemsCount: Int,
    isReset: Boolean,
    shouldTrackNextPageNo: Boolean,
) {
    params["ads_count"] = ads?.filterIsInstance<Ad>()?.size ?: 0
    params["list_type"] = listType.key
    params["page_nb"] = pageNo
    params["result_count"] = totalItemsCount
    params["is_reset"] = isReset
    if (shouldTrackNextPageNo) params["next_page_nb"] = pageNo + 1
}

/** The first and last positions (from 1) of the shown block. */
fun TrackingScope.batchBoundaries(from: Int, to: Int) {
    params["batch_from"] = from
    params["batch_to"] = to
}

/** The ids of the shown ads, in list order. */
fun TrackingScope.trackingFeeds(ads: List<Ad>) {
    params["ads_ids"] = ads.map { it.id }
}

/** The search id of the ads shown. */
fun TrackingScope.adIdAction(searchId: String) {
    params["search_id"] = searchId
}

fun TrackingScope.searchInputQuery(query: String?) {
    params["search_input_query"] = query
}

fun TrackingScope.categoryId(categoryId: String?) {
    params["category_id"] = categoryId
}

/** Whether the search has filters, a location or a sort order chosen. */
fun TrackingScope.filtersApplied(filters: Boolean, location: Boolean, sort: Boolean) {
    params["filters_applied"] = filters
    params["location_applied"] = location
    params["sort_applied"] = sort
}
